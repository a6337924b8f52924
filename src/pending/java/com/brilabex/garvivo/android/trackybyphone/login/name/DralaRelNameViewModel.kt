/*
 * Runs the name entry screen: it checks the typed name, sends a family user update, then stores
 * the result and picks the next screen. UI events leave through four PublishSubjects exposed as
 * main-thread Observables. A PublishSubject does not replay, so the view must subscribe before
 * clickNext emits. A successful response sets flags in Storage, merges the returned members into
 * the DAO's current group, and then opens the phone step or closes the activity.
 */
package com.brilabex.garvivo.android.trackybyphone.login.name

import android.content.Context
import android.text.TextUtils

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.model.DAO
import com.brilabex.garvivo.android.model.Groups
import com.brilabex.garvivo.android.utils.Api
import com.brilabex.garvivo.android.utils.Storage
import com.brilabex.garvivo.common.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.common.api.FamilyUpdateUserResponse
import com.brilabex.garvivo.common.api.RequestBase
import com.brilabex.garvivo.common.api.ResponseBase
import com.brilabex.garvivo.common.api.UserLoginResponse
import com.brilabex.garvivo.common.model.Member
import com.brilabex.garvivo.common.model.MemberGroup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * member and memberGroup may be null. clickNext checks both before updateName runs, which is what
 * the later !! uses depend on.
 */
class DralaRelNameViewModel(private val context: Context, private val navigator: DralaRelNameNavigator,
                               private val member: Member?, private val memberGroup: MemberGroup?) {

    private val showProgress: PublishSubject<Boolean> = PublishSubject.create()
    private val errorInputSubject: PublishSubject<String> = PublishSubject.create()
    private val showNotificationSubject: PublishSubject<String> = PublishSubject.create()
    private val closeSoftKeyboard: PublishSubject<Boolean> = PublishSubject.create()

    private val responseListener = object : Api.Listener {
        override fun onApiFinished() { }

        // Progress is hidden for every response. The Storage flags are set for any successful
        // response, but only a FamilyUpdateUserResponse leads on to navigation.
        override fun onApiResponse(request: RequestBase, response: ResponseBase) {
            showProgress.onNext(false)
            if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
                Storage.get(context).dralaRelByPhone = true
                Storage.get(context).nameWasChanged = true
                if (response is FamilyUpdateUserResponse) {
                    onFamilyUpdateUserResponse(response)
                }
            } else {
                // Any non-success status shows the same generic connection error as a missing
                // member or group.
                showNotificationSubject.onNext(context.getString(R.string.general_connectionError))
            }
        }
    }

    fun progress(): Observable<Boolean> = showProgress.observeOn(AndroidSchedulers.mainThread())

    fun errorInputName(): Observable<String> = errorInputSubject.observeOn(AndroidSchedulers.mainThread())

    fun showNotification(): Observable<String> = showNotificationSubject.observeOn(AndroidSchedulers.mainThread())

    fun closeSoftKeyboard(): Observable<Boolean> = closeSoftKeyboard.observeOn(AndroidSchedulers.mainThread())

    fun alreadyRegistered() {
        navigator.alreadyRegistered(context)
    }

    fun clickNext(name: String) {
        // isEmpty only rejects null or "", so a name of only spaces, such as " ", passes.
        if (TextUtils.isEmpty(name)) {
            errorInputSubject.onNext(context.getString(R.string.name_empty_message))
        } else if (member == null || memberGroup == null) {
            showNotificationSubject.onNext(context.getString(R.string.general_connectionError))
        } else {
            closeSoftKeyboard.onNext(true)
            updateName(name)
        }
    }

    private fun updateName(userName: String) {
        showProgress.onNext(true)
        // The name is stored before the request is sent, so it stays saved even if the update
        // fails.
        Storage.get(context).phoneRegistrationName = userName
        // The request carries the user hash, the group ID, the stored user ID, the new name and
        // the member's existing role.
        Api(context, false).send(responseListener, FamilyUpdateUserRequest(Storage.get(context).userHash,
                memberGroup!!.ID, Storage.get(context).userID, userName, member!!.role, null))
    }

    private fun onFamilyUpdateUserResponse(response: FamilyUpdateUserResponse) {
        updateMembers(response)
        // first throws NoSuchElementException if the returned members do not include the stored
        // user ID.
        val currentUser = response.FamilyMembers.first { it.id == Storage.get(context).userID }
        // A null or empty phone sends the user to the phone step; otherwise the activity finishes.
        if (currentUser.phone.isNullOrEmpty()) {
            navigator.showLoginPhoneFragment(context)
        } else {
            navigator.back(context)
        }
    }

    private fun updateMembers(response: FamilyUpdateUserResponse) {
        val activity = context as BaseActivity
        val dao: DAO = activity.dao
        // Members are merged into the DAO's current group, not into the memberGroup given to the
        // constructor.
        val selectedGroup = dao.currentGroup
        val responseMembers = response.FamilyMembers
        Groups.updateGroupMembers(selectedGroup, responseMembers, false, activity.storage.userID)
        selectedGroup.LastFamilyMembers = response.LastFamilyMembers
        val apiResponse: UserLoginResponse = activity.storage.apiLoginResponse
        // Image, name and phone are copied from the constructor's member, which was captured
        // before the update. The changed login response is then assigned back to storage.
        apiResponse.ImageUrl = member!!.imageUrl
        apiResponse.ImageUpdated = member.imageUpdated
        apiResponse.Name = member.name
        apiResponse.Phone = member.phone
        activity.storage.apiLoginResponse = apiResponse
        // The DAO is signalled only after both the group and the login data have been updated.
        activity.dao.groupsChanged(true)
    }
}
