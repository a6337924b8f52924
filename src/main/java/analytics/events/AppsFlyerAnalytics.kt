/*
 * Forwards analytics calls to the AppsFlyer SDK and turns incoming links into invite or web-to-app
 * state. The SDK is set up and started when the instance is created, and its deep-link callback
 * passes the click event's key/value pairs to parseInviteByPhone. Both parse methods store what
 * they read elsewhere, then push an InviteState onto stateSubject, which callers observe through
 * conversions.
 */
package analytics.events

import android.app.Application
import app.ui.logAnalytic
import app.dispatch5.WebToAppLink
import com.appsflyer.AppsFlyerLib
import com.auth0.android.jwt.JWT
import com.facebook.appevents.h_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.UserPreferences
import invite.InviteData
import state.StateSubject

class AppsFlyerAnalytics(application: Application) : AnalyticsTracker {

    private val stateSubject = StateSubject()
    val conversions get() = stateSubject

    private val appUtils = UserPreferences.getInstance(application)

    private val appsFlyer = AppsFlyerLib.getInstance().apply {
        setDebugLog(false)
        init("YOUR_APPSFLYER_DEV_KEY", ConversionDataListener(this@AppsFlyerAnalytics), application)
        setAppInviteOneLink("YOUR_ONELINK_ID")
        // deep link parameters are read from the click event
        subscribeForDeepLink { result ->
            val clickEvent = result.deepLink?.clickEvent ?: return@subscribeForDeepLink
            // Copies the JSON click event into a map; opt yields null for a missing value instead
            // of throwing.
            parseInviteByPhone(clickEvent.keys().asSequence().associateWith { clickEvent.opt(it) })
        }
        start(application)
    }

    fun setAdditionalParam(key: String, value: String) {
        mapOf(key to value).also {
            appsFlyer.setAdditionalData(it)
        }
    }

    override fun logEventWithProperties(event: String, eventParams: HashMap<String, String>) {
        appsFlyer.logEvent(App.instance, event, eventParams)
    }

    override fun setUserId(userId: String) {
        appsFlyer.setCustomerUserId(userId)
    }

    override fun logEvent(event: String) {
        appsFlyer.logEvent(App.instance, event, HashMap<String, Any>())
    }

    override val provider: AnalyticsProvider = AnalyticsProvider.APPS_FLYER

    fun parseInviteByPhone(map: Map<String, Any?>): Boolean {
        logAnalytic("AppsFlyer parseInviteByPhone")

        val inviter = map["deep_link_value"]?.toString()
        val linkType = map["deep_link_sub1"]?.toString()
        val phone = map["deep_link_sub2"]?.toString()

        logAnalytic("AppsFlyer parseInviteByPhone: $inviter, $linkType, $phone")

        // Inviter and link type are required, but phone may be null, so a link without
        // deep_link_sub2 still counts as an invite.
        if(inviter.isNullOrEmpty() || linkType.isNullOrEmpty()){
            return false
        }

        h_2.a = InviteData(inviter, phone, linkType)

        logAnalytic("AppsFlyer parseInviteByPhone: ${stateSubject.value}")
        // INVITE is emitted when no transition has started, or when the current value is NONE even
        // if one has.
        if (!stateSubject.isTransitionStarted() || stateSubject.value == InviteState.NONE) {
            logAnalytic("AppsFlyer parseInviteByPhone: INVITE")
            stateSubject.onNext(InviteState.INVITE)
        }
        return true
    }

    /**
     * Returns false for a null token or for any exception while decoding it or storing the link,
     * and the state changes only after storing succeeds.
     */
    fun parseWebToAppToken(token: String?): Boolean {
        logAnalytic("AppsFlyer parseWebToAppToken")
        return token?.let {
            try {
                val jwt = JWT(it)
                val jwtEmail = jwt.getClaim("sub").asString()
                WebToAppLink.storeLink(it, jwtEmail)

                logAnalytic("AppsFlyer claims = ${jwt.claims}")
                logAnalytic("AppsFlyer email = $jwtEmail")

                // Unlike the invite path, this never replaces the state once a transition has
                // started, even if it is NONE.
                if (!stateSubject.isTransitionStarted()) {
                    stateSubject.onNext(InviteState.WEB_TO_APP_TRANSITION)
                }
                true
            } catch (e: Exception) {
                logAnalytic("AppsFlyer parseWebToApp cant parse params: ${e.message}")
                false
            }
        } ?: false
    }
}
