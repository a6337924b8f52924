/*
 * Routes Play services task completions to one of four handlers, chosen by the kind code given at
 * construction, with the owner and payload cast to whatever that kind expects. Kind 1 is the
 * largest. After a remote config fetch, whether it succeeded or not, it reads the SplashCallback
 * step. It then sends a login request, refreshes the session, or runs the full startup pass, which
 * resolves the invite state, schedules purchase checks and sets one-time local notification
 * alarms. Kind 0 forwards an Intent to its service, kind 2 registers a refreshed push token with
 * the server, and the last kind launches the in-app review flow and hands its completion to j0_2
 * kind 5.
 */
package com.google.firebase.messaging

import app.notification.NotificationHelper
import analytics.events.Analytics
import analytics.events.AnalyticsProvider
import analytics.events.AppsFlyerAnalytics
import analytics.events.InviteState
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.lifecycle.r0_2
import api.ApiClient
import auth.LoginType
import app.callback.CallbackAdapter
import consumers.ErrorConsumer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.PushRegisterRequest
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.trackybyphone.data.UniqueIdManager
import com.brilabex.garvivo.android.trackybyphone.repository.InviteByPhoneRepository
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.pushmessages.local.LocalPushReceiver
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.workers.PurchaseFetcherWorker
import logging.logDebug
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import prefs.PreferenceWriter
import app.blackfriday2.BlackFridayPushScheduler
import push.messaging.FcmTokenRegistrar
import push.messaging.PushRegistration
import session.SessionManager
import app.listeners.SplashCallback
import app.dispatch5.AppLifecycleObserver
import startup.LoginTypeHolder
import app.dispatch5.WebToAppLink
import workimpl.UniqueWorkContinuation
import workimpl.WorkRunner
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Task completion callback shared by several callers; [a] selects the behaviour,
 * [b] and [c] hold the captured values.
 */
class h_2<TResult>(kind: Int, owner: Any, payload: Any?) : OnCompleteListener<TResult> {
    /**
     * Kind code. Values 0, 1 and 2 pick their own branches. Every other value takes the review
     * branch, which casts b to ReviewManager and c to DashboardFragment.
     */
    val a: Int = kind
    /**
     * Owner object, cast by kind to EnhancedIntentService, RemoteConfigProvider, FcmTokenRegistrar
     * or ReviewManager.
     */
    val b: Any = owner
    /**
     * Payload, cast by kind. Only kind 1 casts to a nullable type (SplashCallback?), so null is
     * accepted only there.
     */
    val c: Any? = payload

    /**
     * Each branch casts b and c before using them, so the kind and the argument types must match
     * when the listener is built.
     */
    override fun onComplete(task: Task<TResult>) {
        when (a) {
            0 -> {
                val intentService = b as EnhancedIntentService
                val intent = c as Intent
                // This runs whatever the task outcome, and the task result is never read.
                intentService.a(intent)
            }
            1 -> {
                val provider = b as RemoteConfigProvider
                val callback = c as SplashCallback?
                if (task.isSuccessful) {
                    logDebug("Remote config was fetched")
                    val all = provider.remoteConfig.all
                    for ((key, value) in all) {
                    }
                } else {
                    // A failure that carries an exception is passed to recordException. A failure
                    // without one is only logged.
                    val exception = task.exception
                    if (exception != null) {
                        ik.d_2.getInstance().recordException(exception)
                    } else {
                        logDebug("Remote config was not fetched")
                    }
                }
                // The step routing below runs after both successful and failed fetches. A null
                // callback ends kind 1 after the logging above.
                if (callback != null) {
                    // Step 0 handles pending logins, and step 2 refreshes the session and
                    // proceeds. Every other step, for example 1 or 3, takes the full startup
                    // branch.
                    when (callback.step) {
                        0 -> {
                            val activity = callback.activity
                            // When an invite by phone is stored, the stored user is cleared
                            // and the login is marked pending before its code is sent. The two
                            // branches that send a login request do not call proceed() here.
                            if (InviteByPhoneRepository.inviteByPhone != null) {
                                activity.getPrefs().setLoginResponse(UserLoginResponse())
                                activity.getPrefs().setLoginByPhone(true)
                                LoginTypeHolder.setLoginType(LoginType.NONE)
                                val pendingLogin = InviteByPhoneRepository.inviteByPhone!!
                                val deviceId = UniqueIdManager.getUniqueDeviceId(activity)
                                val deviceName = UniqueIdManager.getDeviceName()
                                // The login request carries the device id, the device name and the
                                // invite's code, with empty strings and 0 in the remaining slots.
                                ApiClient(activity, false).send(
                                    activity,
                                    UserLoginRequest(deviceId, deviceName, "", pendingLogin.code, "", 0)
                                )
                            } else if (WebToAppLink.hasToken()) {
                                val deviceId = UniqueIdManager.getUniqueDeviceId(activity)
                                // The token is read from the activity's preferences under
                                // WEB_TO_APP_TOKEN, and is null when that key is missing.
                                val token = activity.getPrefs().sharedPreferences.getString("WEB_TO_APP_TOKEN", null)
                                ApiClient(activity, false).send(activity, UserLoginRequest(deviceId, token))
                            } else {
                                activity.proceed()
                            }
                        }
                        // Step 2 skips both the pending-login checks and the startup pass. The
                        // session refresh comes before proceed().
                        2 -> {
                            val activity = callback.activity
                            SessionManager.refresh()
                            activity.proceed()
                        }
                        else -> {
                            val activity = callback.activity
                            val cohort = Analytics.getTestCohort()
                            if (cohort != null) {
                                Analytics.setUserProperty("TestCohortName", cohort)
                            }
                            SessionManager.refresh()
                            // configFetched is set to true here even when the fetch failed,
                            // because this branch runs for both outcomes.
                            activity.configFetched = true
                            val config = RemoteConfigProvider.getInstance().inAppPaywallConfig
                            if (config != null) {
                                val preferences = activity.getPrefs()
                                // Example: enabled true and lockInvite false stores
                                // in_app_locker_offer as false. A null config leaves the stored
                                // value untouched.
                                val lockerOffer = config.enabled && config.lockInvite
                                PreferenceWriter.putBoolean(preferences.sharedPreferences, "in_app_locker_offer", lockerOffer)
                            }
                            PreferenceWriter.putBoolean(activity.getPrefs().sharedPreferences, "PRIVACY_ACCEPTED", true)
                            val disposables = activity.disposables
                            val provider1 = Analytics.trackers.map[AnalyticsProvider.APPS_FLYER]
                            // The AppsFlyer tracker is looked up by provider key. A missing entry,
                            // or one of another type, counts as absent.
                            val appsFlyer: AppsFlyerAnalytics? = if (provider1 is AppsFlyerAnalytics) {
                                provider1
                            } else {
                                null
                            }
                            val inviteState: Single<InviteState>
                            if (appsFlyer == null) {
                                // Without that tracker, the invite state resolves at once to NONE.
                                inviteState = Single.just(InviteState.NONE)
                            } else {
                                val conversions = appsFlyer.conversions
                                val timeout = Observable.timer(10L, TimeUnit.SECONDS)
                                val timeoutMapper = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2(10)
                                // Whichever comes first wins: the first conversion event, or the
                                // value the 10-second timer is mapped to. take(1) ends the stream
                                // there, so a conversion stream that emits nothing is cut off
                                // after 10 seconds.
                                val firstEvent = conversions.mergeWith(timeout.flatMap(CallbackAdapter(timeoutMapper, 20) as io.reactivex.functions.Function<Long, io.reactivex.ObservableSource<InviteState>>)).take(1L)
                                // An error from the stream becomes a value through the
                                // onErrorReturn mapper, and doOnEvent runs its callback on either
                                // outcome before delivery.
                                inviteState = Single.fromObservable(firstEvent)
                                    .onErrorReturn(r_2(19) as io.reactivex.functions.Function<Throwable, InviteState>)
                                    .doOnEvent(CallbackAdapter(q1_2(10), 21))
                            }
                            // The resolved state is delivered on the main thread to
                            // SplashCallback(activity, 3). Errors that still reach the subscriber
                            // go to ErrorConsumer(25).
                            val disposable = inviteState.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SplashCallback(activity, 3), ErrorConsumer(25))
                            // Adding the subscription to the activity's disposables ties its
                            // lifetime to that container, so clearing the container drops an
                            // invite-state result that is still pending.
                            disposables.add(disposable)
                            // Both per-session change flags are reset to false on every startup
                            // pass.
                            activity.getPrefs().sharedPreferences.edit().putBoolean("NAME_WAS_CHANGED_THIS_SESSION", false).apply()
                            activity.getPrefs().sharedPreferences.edit().putBoolean("PHOTO_WAS_CHANGED_THIS_SESSION", false).apply()
                            SessionManager.start()
                            val constraintsBuilder = androidx.work.e_2.a_2()
                            constraintsBuilder.a = true
                            val constraints = constraintsBuilder.a()
                            // A periodic request for PurchaseFetcherWorker with a 24-hour
                            // interval.
                            val request = androidx.work.e0_2.a_2(PurchaseFetcherWorker::class.java, 24L, TimeUnit.HOURS)
                                .g(3L, TimeUnit.SECONDS)
                                .a("purchase-check")
                                .f(constraints)
                                .b()
                            val workRunner = WorkRunner.getInstance(activity)
                            val policy = androidx.work.h_2.REPLACE
                            // The request is enqueued as unique work under the single name
                            // purchase-check with the REPLACE policy, so every startup pass
                            // targets that same name.
                            UniqueWorkContinuation(workRunner, "purchase-check", policy, Collections.singletonList(request)).enqueue()
                            PreferenceWriter.putBoolean(activity.getPrefs().sharedPreferences, "START_TRACK_VIEW_CLOSED_SESSION", false)
                            val webToAppPrefs = WebToAppLink.bridge
                            // The pending web-to-app token, email and finish flag are copied from
                            // the bridge preferences. With no bridge, they become null, null and
                            // false.
                            WebToAppLink.pendingAction = if (webToAppPrefs != null) {
                                webToAppPrefs.sharedPreferences.getString("WEB_TO_APP_TOKEN", null)
                            } else {
                                null
                            }
                            WebToAppLink.pendingPayload = if (webToAppPrefs != null) {
                                webToAppPrefs.sharedPreferences.getString("WEB_TO_APP_EMAIL", null)
                            } else {
                                null
                            }
                            WebToAppLink.handled = if (webToAppPrefs != null) {
                                webToAppPrefs.sharedPreferences.getBoolean("WEB_TO_APP_FINISH", false)
                            } else {
                                false
                            }
                            val app = App.instance
                            val appPrefs = app.preferences
                            // Each local alarm below is scheduled at most once. Its flag is stored
                            // only after scheduling, and only when its remote switch is on, so a
                            // switch turned on later still schedules the alarm on a later pass.
                            if (!appPrefs.sharedPreferences.getBoolean("PUSH_UNLIM_MEMBERS", false)) {
                                if (RemoteConfigProvider.instance.remoteConfig.getBoolean("push_unlim_members_android")) {
                                    val intent = Intent(app, LocalPushReceiver::class.java)
                                    intent.putExtra("type", 91113)
                                    // This alarm fires one hour from now (3,600,000 ms). The same
                                    // number is used both as the intent's type extra and as the
                                    // third scheduling argument.
                                    NotificationHelper.scheduleAlarm(System.currentTimeMillis() + 3600000L, intent, 91113)
                                    PreferenceWriter.putBoolean(appPrefs.sharedPreferences, "PUSH_UNLIM_MEMBERS", true)
                                }
                            }
                            val app1 = App.instance
                            val appPrefs1 = app1.preferences
                            if (!appPrefs1.sharedPreferences.getBoolean("PUSH_START_TRACKING", false)) {
                                if (RemoteConfigProvider.instance.remoteConfig.getBoolean("push_start_tracking_android")) {
                                    val intent = Intent(app1, LocalPushReceiver::class.java)
                                    intent.putExtra("type", 91114)
                                    // This alarm fires 15 minutes from now (900,000 ms).
                                    NotificationHelper.scheduleAlarm(System.currentTimeMillis() + 900000L, intent, 91114)
                                    PreferenceWriter.putBoolean(appPrefs1.sharedPreferences, "PUSH_START_TRACKING", true)
                                }
                            }
                            val app2 = App.instance
                            val appPrefs2 = app2.preferences
                            // Here the flag is read before the switch is checked, but the effect
                            // matches the other alarms: schedule only when the switch is on and
                            // the flag is unset.
                            val arPushScheduled = appPrefs2.sharedPreferences.getBoolean("PUSH_AR", false)
                            val remoteConfigProvider = RemoteConfigProvider.instance
                            if (remoteConfigProvider.remoteConfig.getBoolean("push_ar_android") && !arPushScheduled) {
                                val intent = Intent(app2, LocalPushReceiver::class.java)
                                intent.putExtra("type", 91115)
                                val date = Date()
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                // Example: at 09:30 on a Monday this gives Tuesday 11:46. Seconds
                                // and milliseconds are kept from the current time because only the
                                // hour and minute are set.
                                calendar.add(Calendar.DAY_OF_MONTH, 1)
                                calendar.set(Calendar.HOUR_OF_DAY, 11)
                                calendar.set(Calendar.MINUTE, 46)
                                NotificationHelper.scheduleAlarm(calendar.timeInMillis, intent, 91115)
                                PreferenceWriter.putBoolean(appPrefs2.sharedPreferences, "PUSH_AR", true)
                            }
                            val app3 = App.instance
                            val appPrefs3 = app3.preferences
                            if (!appPrefs3.sharedPreferences.getBoolean("PUSH_LOCATION_HISTORY", false)
                                && remoteConfigProvider.remoteConfig.getBoolean("push_location_history_android")
                            ) {
                                val intent = Intent(app3, LocalPushReceiver::class.java)
                                intent.putExtra("type", 91116)
                                val date = Date()
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                // Three days ahead at 12:55; for example, Monday 09:30 gives
                                // Thursday 12:55. The flying alarm below uses the same date and
                                // time.
                                calendar.add(Calendar.DAY_OF_MONTH, 3)
                                calendar.set(Calendar.HOUR_OF_DAY, 12)
                                calendar.set(Calendar.MINUTE, 55)
                                NotificationHelper.scheduleAlarm(calendar.timeInMillis, intent, 91116)
                                PreferenceWriter.putBoolean(appPrefs3.sharedPreferences, "PUSH_LOCATION_HISTORY", true)
                            }
                            val app4 = App.instance
                            val appPrefs4 = app4.preferences
                            if (!appPrefs4.sharedPreferences.getBoolean("PUSH_FLYING", false)
                                && remoteConfigProvider.remoteConfig.getBoolean("push_flying_android")
                            ) {
                                val intent = Intent(app4, LocalPushReceiver::class.java)
                                intent.putExtra("type", 91117)
                                val date = Date()
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                calendar.add(Calendar.DAY_OF_MONTH, 3)
                                calendar.set(Calendar.HOUR_OF_DAY, 12)
                                calendar.set(Calendar.MINUTE, 55)
                                NotificationHelper.scheduleAlarm(calendar.timeInMillis, intent, 91117)
                                PreferenceWriter.putBoolean(appPrefs4.sharedPreferences, "PUSH_FLYING", true)
                            }
                            r0_2.j.f.a(AppLifecycleObserver(activity))
                            BlackFridayPushScheduler.scheduleOnIo(false)
                        }
                    }
                }
            }
            2 -> {
                val tokenHelper = b as FcmTokenRegistrar
                val context = c as ContextWrapper
                // A failed token task is ignored, so nothing is registered or stored.
                if (task.isSuccessful) {
                    val result = task.result as String?
                    Logger.logPush("Refreshed token received")
                    if (result != null) {
                        val listener = PushRegistration.ResponseListener()
                        val userHash = (context.applicationContext as App).preferences.getUser().UserHash!!
                        // Registration is sent only when the user hash is non-empty. Its response
                        // goes to a fresh ResponseListener.
                        if (userHash.length > 0) {
                            ApiClient(context, false)
                                .send(
                                    listener,
                                    PushRegisterRequest(
                                        (context.applicationContext as App).preferences.getUser().UserHash,
                                        result
                                    )
                                )
                        }
                        // This runs whenever a token arrived, even when no registration request
                        // was sent.
                        com.airbnb.lottie.n_2.w(UserPreferences(context).sharedPreferences, "FcmId", result)
                    }
                }
            }
            else -> {
                val reviewManager = b as ReviewManager
                val fragment = c as DashboardFragment
                // The review flow starts only if the request succeeded and the fragment is still
                // attached. Its completion is handled by j0_2 kind 5, which marks the app as reviewed.
                if (task.isSuccessful && fragment.isAdded) {
                    val result = task.result as ReviewInfo
                    // The ReviewInfo comes from the completed request task, and the flow is
                    // launched on the fragment's activity.
                    val reviewFlow = reviewManager.launchReviewFlow(fragment.requireActivity(), result)
                    reviewFlow.addOnCompleteListener(j0_2(fragment, 5))
                }
            }
        }
    }
}
