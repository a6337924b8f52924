/*
 * Produces the QR invite screen's data as soon as it is constructed, through four subjects that
 * InviteViaQrFragment observes. Its init takes one of three paths based on the selected group.
 * With no group it emits an error notification. A group without a code triggers an enable-code
 * request with loading shown. Otherwise QrCodeTask runs after a one-second main-thread timer. It
 * then emits the member's name and avatar if a member was given; the timer is held in disposables
 * for the owner to clear.
 */
package com.brilabex.garvivo.android.invites.qr

import android.graphics.Bitmap
import api.ApiClient
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences
import app.dispatch5.GroupManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.login.LoginResponseHandler
import app.login.QrCodeTask
import java.util.concurrent.TimeUnit

class InviteViaQrViewModel(resources: ContextStrings, member: Member?) {

    /**
     * No line in this class emits a Bitmap; QrCodeTask and LoginResponseHandler are each handed
     * this view model.
     */
    val qrCodeSubject = nu.StateSubject<Bitmap>()

    val loadingSubject = nu.StateSubject<Boolean>()
    val notificationSubject = nu.StateSubject<String>()

    val memberSubject = nu.StateSubject<MemberUiModel>()

    val disposables = CompositeDisposable()

    data class MemberUiModel(val name: String?, val image: String, val lastImageUpdate: Long)

    init {
        val userPrefs = UserPreferences.getInstance(resources.getContext()!!)

        val group = GroupManager.getSelectedGroup()

        // With no selected group, only an error notification is emitted: no loading state and no
        // QR code. resources.getContext()!! throws if the context is null.
        if (group == null) {
            notificationSubject.onNext(resources.getContext()!!.getString(R.string.something_went_wrong_try_again))
        } else {
            when {

                group.getCode() == null -> {
                    // Loading is switched on here; nothing in this class switches it off again.
                    loadingSubject.onNext(true)

                    val apiClient = ApiClient(resources.getContext()!!, false)
                    val responseHandler = LoginResponseHandler(this)
                    // The request carries the logged-in user's UserHash, the selected group's ID
                    // and true.
                    val request = FamilyEnableCodeRequest(userPrefs.loginResponse.UserHash, group.getID(), true)
                    apiClient.send(responseHandler, request)
                }

                // The group already has a code
                else -> {
                    // Waits 1000 ms on the main thread, then runs QrCodeTask with this view model
                    // and 0; the subscription is kept so onDestroy in the fragment can cancel it.
                    val disposable = Completable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(QrCodeTask(this, 0))
                    disposables.add(disposable)
                }
            }
        }

        // Runs after the group branch whichever path it took, so the name and avatar still appear
        // when the group lookup failed.
        if (member != null) {
            // The avatar URL is the member's image URL with the fixed suffix ?circle&56dp appended
            // unchanged.
            val url = member.getImageURL() + "?circle&56dp"
            memberSubject.onNext(MemberUiModel(member.getNameFixed(), url, member.getImageUpdated()))
        }
    }
}
