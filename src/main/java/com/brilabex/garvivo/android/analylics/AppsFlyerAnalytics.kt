/*
 * Connects the AppsFlyer SDK as one AnalyticsBasic backend and turns its install attribution data
 * into a StartAction. The init block registers a conversion listener, starts tracking and then
 * keeps the SDK singleton as logger, so the event and user-id methods rely on construction having
 * finished. Conversion callbacks read the attribution map, may store an InviteByPhone in
 * InviteByPhoneRepository, and publish the chosen action on startAction. App-open attribution uses
 * the same invite parsing but publishes nothing.
 */
package com.brilabex.garvivo.android.analylics

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.trackybyphone.data.InviteByPhone
import com.brilabex.garvivo.android.trackybyphone.repository.InviteByPhoneRepository
import com.brilabex.garvivo.android.utils.Log
import io.reactivex.subjects.BehaviorSubject

class AppsFlyerAnalytics(application: Application) : AnalyticsBasic {
    /**
     * A BehaviorSubject replays its latest action to each new subscriber, so a screen that
     * subscribes after attribution has arrived still receives it; it is created empty, so nothing
     * is delivered before the first callback.
     */
    val startAction: BehaviorSubject<StartAction> = BehaviorSubject.create()
    private var logger: AppsFlyerLib

    init {
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                Log.d("AppsFlyer onInstallConversionDataLoaded data: $conversionData")
                // Null data publishes nothing. is_first_launch is read through its string form, so
                // a Boolean true or the text "true" in any case counts, and a missing key means
                // not first.
                conversionData?.let { data ->
                    val isFirst = data["is_first_launch"]?.toString()?.toBoolean() ?: false
                    // True only when af_status is exactly "Non-organic"; a missing status gives
                    // false.
                    val isOrganic = data["af_status"]?.toString() == "Non-organic"
                    val campaign = data["campaign"]?.toString() ?: data["c"]?.toString()
                    // Branches are tried in order. On a first launch a valid invite wins and is
                    // stored by parseInviteByPhone, which runs only when isFirst holds. A first
                    // launch with neither an invite nor a matching status publishes nothing, and
                    // any later launch publishes NONE.
                    when {
                        isFirst && parseInviteByPhone(data) -> startAction.onNext(StartAction.INVITE_BY_PHONE)
                        isFirst && isOrganic -> startAction.onNext(StartAction.HARD_TWO_OPTIONS_PAYWALL)
                        isFirst -> {
                        }
                        else -> startAction.onNext(StartAction.NONE)
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Log.d("AppsFlyer error onAttributionFailure :  $errorMessage")
            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                // Each pair is logged, and the whole map is passed to appOpenAttribution on every
                // pair, which may store an invite; nothing is published on startAction.
                conversionData.map { (attributionKey, attributionValue) ->
                    Log.d("AppsFlyer onAppOpen_attribute: $attributionKey = $attributionValue")
                    appOpenAttribution(conversionData)
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Log.d("AppsFlyer error onAttributionFailure :  $errorMessage")
            }
        }
        // The listener is handed over in init, before tracking starts, so the first conversion
        // callback reaches it; logger is taken from the same singleton afterwards.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, application)
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_ID")
        AppsFlyerLib.getInstance().startTracking(App.getInstance())
        logger = AppsFlyerLib.getInstance()
    }

    override fun initUserId(userId: String) {
        logger.setCustomerUserId(userId)
    }

    override fun sendEvent(event: String) {
        logger.trackEvent(App.getInstance(), event, hashMapOf<String, Any>())
    }

    override fun sendEvent(event: String, map: MutableMap<String, String>) {
        logger.trackEvent(App.getInstance(), event, map)
    }

    override fun getAnalyticsId(): String {
        return logger.getAppsFlyerUID(App.getInstance())
    }

    enum class StartAction(val value: String) {
        INVITE_BY_PHONE("invite_by_phone"),
        TWO_OPTIONS_PAYWALL("two_options_paywall"),
        HARD_TWO_OPTIONS_PAYWALL("hard_two_options_paywall"),
        NONE("none")
    }

    private fun parseInviteByPhone(data: Map<String, Any?>): Boolean {
        val afChannel = data["af_channel"]?.toString()
        val code = data["code"]?.toString()
        val userId = data["user_id"]?.toString()
        val userName = data["user_name"]?.toString()
        // Only the "User invite" channel counts, and code, user_id and user_name must all be
        // non-empty. For example, code "A1", user_id "u1" and user_name "name1" store
        // InviteByPhone("A1", "name1", "u1") and return true, while an empty code returns false
        // and stores nothing.
        if(afChannel == "User invite") {
            return if(code.isNullOrEmpty() || userId.isNullOrEmpty() || userName.isNullOrEmpty()) {
                false
            } else {
                val inviteByPhone = InviteByPhone(code, userName, userId)
                InviteByPhoneRepository.inviteByPhone = inviteByPhone
                true
            }
        }
        return false
    }

    /**
     * Applies the same rule as parseInviteByPhone to the string-only map of app-open attribution;
     * a match is assigned to InviteByPhoneRepository.inviteByPhone.
     */
    private fun appOpenAttribution(data: Map<String, String>): Boolean {
        val afChannel = data["af_channel"]
        val code = data["code"]
        val userId = data["user_id"]
        val userName = data["user_name"]
        if(afChannel == "User invite") {
            return if(code.isNullOrEmpty() || userId.isNullOrEmpty() || userName.isNullOrEmpty()) {
                false
            } else {
                val inviteByPhone = InviteByPhone(code, userName, userId)
                InviteByPhoneRepository.inviteByPhone = inviteByPhone
                true
            }
        }
        return false
    }
}
