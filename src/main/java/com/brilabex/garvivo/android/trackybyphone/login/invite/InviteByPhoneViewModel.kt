/*
 * Runs the invite-by-phone step. It validates the entered number, creates a family group through
 * the API, and then invites that number as a parent to the new group. Navigation to the
 * permissions screen waits until the invite response has arrived and the UI has called complete,
 * in either order. UI state leaves through subjects exposed as main-thread Observables. The
 * PublishSubjects drop events emitted before anyone subscribes, while the two BehaviorSubjects
 * hold the flags that checkFinish reads. The country list filled by loadCountries is the same list
 * handed to the picker.
 */
package com.brilabex.garvivo.android.trackybyphone.login.invite

import android.content.Context
import android.text.TextUtils
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import api.ApiClient as Api
import com.brilabex.garvivo.android.utils.CountryUtils
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InviteByPhoneViewModel(
    private val context: Context,
    private val navigator: InviteByPhoneNavigator
) {
    private var resultPhone = ""
    private var countries = ArrayList<Country>()
    /**
     * endAnimation and sentInvite both start false. checkFinish navigates only when both are true,
     * so whichever of complete or the invite response arrives second triggers it.
     */
    private val endAnimation = BehaviorSubject.createDefault(false)
    private val sentInvite = BehaviorSubject.createDefault(false)
    private val showProgress = PublishSubject.create<Boolean>()
    private val showUserLocateProgress = PublishSubject.create<Boolean>()
    private val selectCounty = PublishSubject.create<Country>()
    private val errorSubject = PublishSubject.create<String>()
    private val closeSoftKeyboard = PublishSubject.create<Boolean>()
    private val nameSubject = PublishSubject.create<String>()

    fun name(): Observable<String> =
        nameSubject.observeOn(AndroidSchedulers.mainThread())

    fun userLocateProgress(): Observable<Boolean> =
        showUserLocateProgress.observeOn(AndroidSchedulers.mainThread())

    fun progress(): Observable<Boolean> =
        showProgress.observeOn(AndroidSchedulers.mainThread())

    fun error(): Observable<String> = errorSubject.observeOn(AndroidSchedulers.mainThread())
    fun closeSoftKeyboard(): Observable<Boolean> =
        closeSoftKeyboard.observeOn(AndroidSchedulers.mainThread())

    /**
     * Subscription happens on the io scheduler, but items are still delivered on the main thread.
     */
    fun selectCountry(): Observable<Country> = selectCounty
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    fun later() {
        navigator.openAskPermissionsActivity(context)
    }

    fun clickNext(countryCode: String, phone: String) {
        // isEmpty is true for null or "", so a whitespace-only number passes this check.
        if (TextUtils.isEmpty(phone)) {
            errorSubject.onNext(context.getString(R.string.phone_error_message))
        } else {
            closeSoftKeyboard.onNext(true)
            showUserLocateProgress.onNext(true)
            // The code and number are joined with no separator; for example "49" and "1512345"
            // give "491512345". This value is used again later when the invite is built.
            resultPhone = countryCode + phone
            nameSubject.onNext(resultPhone)

            // Group creation starts here, and its response callback goes on to send the invite.
            createGroup()
        }
    }

    private fun createGroup() {
        val activity = context as BaseActivity
        val storage = activity.storage
        Api(
            context,
            false
        ).send(
            object: Api.Listener {
                override fun onApiFinished() {
                }

                override fun onApiResponse(request: RequestBase?, response: ResponseBase?) {
                    // The response is cast to FamilyCreateResponse and handed to the app's login
                    // processing first. Then its GroupID is used to address the invite.
                    activity.app.processSuccessfulLoginData(response as FamilyCreateResponse)
                    //GROUP CREATED
                    sendInvite(response)
                }
            },
            FamilyCreateRequest(
                storage.userHash,
                activity.getString(R.string.my_family),
                0L,
                null
            )
        )
    }

    private fun sendInvite(response: FamilyCreateResponse) {
        val activity = context as BaseActivity
        // The invite progress is emitted separately from the user-locate progress shown in
        // clickNext.
        showProgress.onNext(true)

        Api(
            context,
            false
        ).send(object: Api.Listener {
            override fun onApiFinished() {
            }

            override fun onApiResponse(request: RequestBase?, response: ResponseBase?) {
                //INVITE SENT
                sentInvite.onNext(true)
                // This is the same check that complete runs, so navigation waits until the
                // animation has also ended.
                checkFinish()
            }
        },
            FamilyAddUserRequest(
                activity.storage.userHash,
                response.GroupID,
                mutableListOf(
                    InviteMember(
                        resultPhone,
                        "",
                        resultPhone,
                        MemberRole.PARENT,
                        null
                    )
                )
            )
        )
    }

    fun checkFinish() {
        // Both subjects were created with a default value, so value is non-null here.
        if (endAnimation.value!!) {
            if (sentInvite.value!!) {
                // Both flags are reset before navigating, so a repeated checkFinish call does not
                // open the permissions screen a second time.
                endAnimation.onNext(false)
                sentInvite.onNext(false)
                navigator.openAskPermissionsActivity(context)
            }
        }
    }

    fun loadCountries() {
        countries.clear()
        // The list is refilled in place, because this same ArrayList instance is later passed to
        // the picker.
        countries.addAll(CountryUtils.loadCountries(context, false))

        val country = getCountryByIsoCode()
        if (country != null) {
            // The device's country is emitted only when it matches a loaded entry. Otherwise
            // nothing is sent.
            selectCounty.onNext(country)
        }
    }

    private fun getCountryByIsoCode(): Country? {
        val isoCode = DeviceUtils.getCurrentCountryCode(context)

        var result: Country? = null
        // The loop does not break on a match, so with duplicate ISO codes the last matching
        // country is returned. The comparison ignores case, and the result is null when nothing
        // matches.
        for (c in countries) {
            if (c.isoCode.equals(isoCode, ignoreCase = true)) {
                result = c
            }
        }

        return result
    }

    fun showSelectCountryFragment() {
        // If loadCountries has not run yet, the picker receives an empty list.
        navigator.showSelectCountryFragment(context, countries)
    }

    fun complete() {
        // If the invite was already sent, this navigates immediately. Otherwise the invite
        // callback's checkFinish navigates later.
        endAnimation.onNext(true)
        checkFinish()

    }
}
