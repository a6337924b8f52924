/*
 * Builds the list of pending group invites and exposes it, along with progress and error signals,
 * as Rx streams. It also accepts an invite through an API call. loadInvitations fills the shared
 * invites list from the login response, falling back to invites saved in Storage when none remain.
 * acceptInvitation sends a confirm request, and on success it marks matching entries as accepted
 * and persists the unaccepted rest. checkInvites then closes the screen once every entry is
 * accepted, or republishes the list otherwise.
 */
package com.brilabex.garvivo.android.trackybyphone.invitations

import android.content.Context
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.analylics.AnalyticsManager
import com.brilabex.garvivo.android.analylics.Events
import com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite
import com.brilabex.garvivo.android.utils.Api
import com.brilabex.garvivo.android.utils.Storage
import com.brilabex.garvivo.common.api.FamilyConfirmPseudoRequest
import com.brilabex.garvivo.common.api.FamilyConfirmPseudoResponse
import com.brilabex.garvivo.common.api.RequestBase
import com.brilabex.garvivo.common.api.ResponseBase
import com.brilabex.garvivo.common.api.UserLoginResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class InvitationViewModel(
    private val context: Context,
    private val navigator: InvitationNavigator
) {
    /**
     * loadInvitations appends to this list and only onDestroy clears it. Accepting an invite
     * mutates its entries in place.
     */
    private val invites = mutableListOf<PseudoPendingInvite>()

    /**
     * These are PublishSubjects, so anything emitted before a subscriber attaches is lost to that
     * subscriber. Subscribe before calling loadInvitations.
     */
    private val showProgressSubject = PublishSubject.create<Boolean>()
    private val showErrorSubject = PublishSubject.create<String>()
    private val updateInviteSubject = PublishSubject.create<List<PseudoPendingInvite>>()

    fun showProgress(): Observable<Boolean> =
        showProgressSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()

    fun showError(): Observable<String> =
        showErrorSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()

    fun updateInvites(): Observable<List<PseudoPendingInvite>> =
        updateInviteSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()

    fun loadInvitations(context: Context) {

        val storage: Storage = Storage.get(context)
        val pendingInvites = storage.apiLoginResponse.Invites
        val pseudoInvites =
            PseudoInviteUtils.getPseudoInvites(pendingInvites)

        // The position i is passed as the first constructor argument. Three remaining invites get
        // 0, 1 and 2, and each starts with isAccepted set to false.
        for (i in pseudoInvites.indices) {
            val invite = pseudoInvites[i]
            val invitation = PseudoPendingInvite(
                i,
                invite.GroupCode,
                invite.GroupID,
                invite.GroupName,
                invite.InvitedByUserName,
                invite.InvitedByUserImageUrl,
                false
            )
            invites.add(invitation)
        }

        // If the login response has no invites for unjoined groups, the invites saved earlier are
        // shown. Otherwise the fresh list replaces the saved one.
        if (invites.isEmpty()) {
            val pseudoInvitesFromStorage = Storage.get(context).pseudoPendingInvites
            invites.addAll(pseudoInvitesFromStorage)
        } else {
            Storage.get(context).savePseudoPendingInvites(invites.filter { !it.isAccepted })
        }

        // This emits the list object itself, so later in-place changes show through to anyone
        // holding it.
        updateInviteSubject.onNext(invites)
    }

    fun acceptInvitation(context: Context, item: PseudoPendingInvite) {
        showProgressSubject.onNext(true)

        val api = Api(context, false)
        api.send(object : Api.Listener {
            override fun onApiResponse(request: RequestBase?, response: ResponseBase?) {
                showProgressSubject.onNext(false)

                // A null response does not count as an error. It also fails the type check below,
                // so only checkInvites runs.
                if (response != null && response.Status == ResponseBase.ResponseStatus.ERROR) {
                    showErrorSubject.onNext(response.Error)
                } else {
                    if (response is FamilyConfirmPseudoResponse) {
                        AnalyticsManager.sendEvent("Onboaridng Invite Accepted")
                        AnalyticsManager.sendCircleInviteAccepted(Events.CircleInviteAcceptedType.AFTER_PHONE_MATCHED)

                        val loginResponse = response as UserLoginResponse
                        App.getInstance().processSuccessfulLoginData(loginResponse)
                        // The group switch reads the apiLoginResponse after
                        // processSuccessfulLoginData has run, and it needs the context to be a
                        // BaseActivity.
                        App.getInstance().dao.switchCurrentGroup(item.groupID, (context as BaseActivity).storage.apiLoginResponse)

                        item.isAccepted = true
                        // Both the passed item and the list entry for its group are marked.
                        invites.filter { it.groupID == item.groupID }.forEach { it.isAccepted = true }
                        // Only the invites that are still unaccepted stay saved for a later
                        // fallback load.
                        Storage.get(context).savePseudoPendingInvites(invites.filter { !it.isAccepted })
                    }
                }

                // This runs after errors too, so the list is republished even when nothing
                // changed.
                checkInvites()
            }

            // Progress is cleared here as well as in onApiResponse, so subscribers can receive
            // false twice.
            override fun onApiFinished() {
                showProgressSubject.onNext(false)
            }
        }, FamilyConfirmPseudoRequest(
            Storage.get(context).userHash,
            item.groupID,
            Storage.get(context).apiLoginResponse.Phone
        ))
    }

    /**
     * all() is true on an empty list, so an empty invite list also navigates back.
     */
    private fun checkInvites() {
        if (invites.all { it.isAccepted }) {
            navigator.backToMapActivity(context)
        } else {
            updateInviteSubject.onNext(invites)
        }
    }

    /**
     * Clearing the list keeps entries from piling up if loadInvitations runs again on this
     * instance.
     */
    fun onDestroy() {
        invites.clear()
    }

    /**
     * Leaves the screen whether or not any invite has been accepted.
     */
    fun startMapActivity() {
        navigator.backToMapActivity(context)
    }


}
