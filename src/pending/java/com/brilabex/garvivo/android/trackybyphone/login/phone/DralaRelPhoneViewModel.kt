/*
 * Drives the phone-entry screen and reports to the view only through subjects that are observed on
 * the main thread. clickNext validates the input, then updatePhone sends the phone number. On
 * success the local group and stored login data are refreshed, then the user hash is validated
 * again. The validate response decides whether the navigator shows invitations or closes the
 * activity. loadCountries must run before showSelectCountryFragment, because it fills the shared
 * country list and pushes the device's country to the view.
 */
package com.brilabex.garvivo.android.trackybyphone.login.phone

import android.content.Context
import android.text.TextUtils

import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.analylics.AnalyticsManager
import com.brilabex.garvivo.android.model.Groups
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.invitations.PseudoInviteUtils
import com.brilabex.garvivo.android.utils.Api
import com.brilabex.garvivo.android.utils.CountryUtils
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.utils.Storage
import com.brilabex.garvivo.common.api.FamilyUpdateUserRequest
import com.brilabex.garvivo.common.api.FamilyUpdateUserResponse
import com.brilabex.garvivo.common.api.RequestBase
import com.brilabex.garvivo.common.api.ResponseBase
import com.brilabex.garvivo.common.api.UserLoginResponse
import com.brilabex.garvivo.common.api.UserValidateHashRequest
import com.brilabex.garvivo.common.model.Member
import com.brilabex.garvivo.common.model.MemberGroup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class DralaRelPhoneViewModel(private val context: Context,
                                private val navigator: DralaRelPhoneNavigator,
                                private val member: Member?,
                                private val memberGroup: MemberGroup?) {
    /**
     * PublishSubjects do not replay, so events emitted before the view subscribes are lost.
     */
    private val showProgress = PublishSubject.create<Boolean>()
    private val selectCounty = PublishSubject.create<Country>()
    private val errorInputSubject = PublishSubject.create<String>()
    private val closeSoftKeyboard = PublishSubject.create<Boolean>()
    private val showNotificationSubject = PublishSubject.create<String>()
    /**
     * Empty until loadCountries runs; the same list instance is handed to the country chooser.
     */
    private var countries = ArrayList<Country>()

    fun showNotification(): Observable<String> {
        return showNotificationSubject.observeOn(AndroidSchedulers.mainThread())
    }

    fun progress(): Observable<Boolean> {
        return showProgress.observeOn(AndroidSchedulers.mainThread())
    }

    fun errorInput(): Observable<String> {
        return errorInputSubject.observeOn(AndroidSchedulers.mainThread())
    }

    fun closeSoftKeyboard(): Observable<Boolean> {
        return closeSoftKeyboard.observeOn(AndroidSchedulers.mainThread())
    }

    fun selectCountry(): Observable<Country> {
        return selectCounty.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    private fun updatePhone(phone: String) {
        // Progress is shown here and hidden in the listener once any response arrives.
        showProgress.onNext(true)
        val api = Api(context, false)
        val listener = object : Api.Listener {
            override fun onApiResponse(request: RequestBase, response: ResponseBase) {
                showProgress.onNext(false)
                // Any non-success status only shows a connection error; on success the response is
                // assumed to be a FamilyUpdateUserResponse.
                if (response.Status == ResponseBase.ResponseStatus.SUCCESS) {
                    AnalyticsManager.sendAccountCreatedEvent("Pseudo")
                    val updateResponse = response as FamilyUpdateUserResponse
                    // Local members are updated before revalidating, so the stored login response
                    // already holds this member's details when the next screen opens.
                    updateMembers(updateResponse)
                    sendUserValidateRequest()
                } else {
                    showNotificationSubject.onNext(context.getString(R.string.general_connectionError))
                }
            }

            override fun onApiFinished() {
            }
        }
        // The non-null assertions hold because clickNext returns early when member or memberGroup
        // is null.
        val request = FamilyUpdateUserRequest(Storage.get(context).userHash,
            memberGroup!!.ID, Storage.get(context).userID, member!!.name, phone, member.role, null)
        api.send(listener, request)
    }

    private fun sendUserValidateRequest() {
        showProgress.onNext(true)
        val api = Api(context, false)
        val listener = object : Api.Listener {
            override fun onApiResponse(request: RequestBase, response: ResponseBase) {
                showProgress.onNext(false)
                // Responses of any other type are ignored, so progress is hidden but no navigation
                // happens.
                if (response is UserLoginResponse) {
                    processUserValidateResponse(response)
                }
            }

            override fun onApiFinished() {
            }
        }
        val activity = context as BaseActivity
        val userValidateRequest = UserValidateHashRequest(activity.storage.userHash, activity.storage.airportsTimestamp)
        api.send(listener, userValidateRequest)
    }


    /**
     * Stores the fresh login response before navigating. The invitations screen opens only if at
     * least one pseudo invite remains; otherwise the activity finishes.
     */
    fun processUserValidateResponse(response: UserLoginResponse) {
        val activity = context as BaseActivity
        activity.storage.apiLoginResponse = response
        if (PseudoInviteUtils.getPseudoInvites(response.Invites).isNotEmpty()) {
            navigator.showInvitationsFragment(context)
        } else {
            navigator.backToMapActivity(context)
        }
    }

    fun alreadyRegistered() {
        navigator.alreadyRegistered(context)
    }

    fun clickNext(countryCode: String, phone: String) {
        // An empty phone shows an input error and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            errorInputSubject.onNext(context.getString(R.string.phone_error_message))
            return
        }
        // Missing member or group data is reported as a connection error rather than sending a
        // request with nulls.
        if (member == null || memberGroup == null) {
            showNotificationSubject.onNext(context.getString(R.string.general_connectionError))
            return
        }
        closeSoftKeyboard.onNext(true)
        // The parts are joined with no separator; for example "49" and "1511234" become
        // "491511234".
        updatePhone(countryCode + phone)
    }

    fun loadCountries() {
        // Clearing first keeps repeated calls from duplicating entries.
        countries.clear()
        countries.addAll(CountryUtils.loadCountries(context, false))
        val currentCountry = getCountryByIsoCode()
        // Nothing is emitted when no country matches the device, so the view keeps its current
        // selection.
        currentCountry?.let {
            selectCounty.onNext(it)
        }
    }

    private fun getCountryByIsoCode(): Country? {
        val countryIso = DeviceUtils.getCurrentCountryCode(context)
        // If several countries share the ISO code, the last one wins. The result is null for an
        // empty list or no match, and the ISO code is compared without case.
        return countries.lastOrNull {
            it.isoCode.equals(countryIso, ignoreCase = true)
        }
    }

    fun showSelectCountryFragment() {
        navigator.showSelectCountryFragment(context, countries)
    }


    /**
     * Merges the server's member list into the current group. It then copies this member's image,
     * name and phone into the stored login response and writes it back. Finally it marks the
     * groups as changed so that observers reload.
     */
    private fun updateMembers(updateResponse: FamilyUpdateUserResponse) {
        val activity = context as BaseActivity
        val group = activity.dao.currentGroup
        val members = updateResponse.FamilyMembers
        Groups.updateGroupMembers(group, members, false, activity.storage.userID)
        group.LastFamilyMembers = updateResponse.LastFamilyMembers

        val response = activity.storage.apiLoginResponse
        response.ImageUrl = member!!.imageUrl
        response.ImageUpdated = member.imageUpdated
        response.Name = member.name
        response.Phone = member.phone
        activity.storage.apiLoginResponse = response
        activity.dao.groupsChanged(true)
    }

}
