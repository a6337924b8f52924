/*
 * Runs the splash screen's callbacks, with predicate choosing the branch inside accept and run.
 * accept with predicate 3 stores the onboarding flow, then either opens the main screen or starts
 * a background SplashTask whose result comes back to a new handler with predicate 4. That accept
 * branch either schedules the activity itself after a second or shows a map error dialog. run with
 * predicate 1 launches MainActivity once, and any other predicate routes to location permissions
 * or onboarding, with the promo user id moved into preferences first.
 */
package app.ui4

import app.analytics.events.OnboardingFlow
import android.app.AlertDialog
import android.content.Intent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.DialogClickListener
import compat.ActivityLauncher
import crash.ErrorReporter
import debuglog.DebugLogger
import app.functional.Callback
import app.listeners.OnboardingNavigator
import app.functional.ValueConsumer
import handlers.ErrorHandler
import io.reactivex.schedulers.Schedulers
import location.LocationUtils
import logging.Log2
import observers.HistoryItemKey
import promo.PromoMessageHolder
import schedulers.AndroidSchedulers
import single.CallableSingle
import tasks.SplashTask

class SplashHandler(
    val activity: SplashActivity,
    val predicate: Int
) : Callback, ValueConsumer {
    override fun accept(t: Any?) {
        when (predicate) {
            3 -> {
                activity.onboardingFlow = t as OnboardingFlow
                val app = activity.application as App
                // When both flags are set, the new-user flow has already been prepared, so the
                // splash goes straight to main.
                if (app.newUserFlowPending && app.initDone) {
                    activity.openMain()
                } else {
                    Log2.tree.debug("[FL] SPLASH initNewUserFlow")
                    // The task runs on the io scheduler and reports on the main thread; adding the
                    // observer to the activity's disposables ties its lifetime to that container.
                    val single = CallableSingle(SplashTask(activity, 12))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                    val observer = HistoryItemKey(SplashHandler(activity, 4), ErrorHandler(20))
                    single.subscribe(observer)
                    activity.disposables.add(observer)
                    // The task is already subscribed before this check, so it runs whether or not
                    // a user is logged in; an empty UserHash marks the new-user flow as pending
                    // and not yet initialised.
                    if (activity.preferences().currentUser().UserHash.isEmpty()) {
                        //user not logged in
                        app.newUserFlowPending = true
                        app.initDone = false
                    } else {
                        //user logged in
                        activity.openMain()
                    }
                }
            }
            else -> {
                (activity.mapHelper).apply {
                    // Zero posts the activity itself as a Runnable after 1000 ms; any other value
                    // shows a dialog that back cannot dismiss, skipped when the activity is
                    // already finishing.
                    if (t as Int == 0) {
                        activity.window.decorView.postDelayed(activity, 1000)
                    } else if (!activity.isFinishing) {
                        AlertDialog.Builder(activity).setTitle(R.string.app_name)
                            .setMessage(R.string.general_mapNotAvailable)
                            .setPositiveButton(android.R.string.ok, DialogClickListener(activity, 9))
                            .setCancelable(false)
                            .show()
                    }
                }
            }
        }
    }

    override fun run() {
        when (predicate) {
            1 -> {
                val activity = this.activity
                // Setting mainStarted before launching turns repeated calls into no-ops, so
                // MainActivity starts at most once per splash activity.
                if (!activity.mainStarted) {
                    activity.mainStarted = true
                    val promoMessage = PromoMessageHolder.promoMessage
                    if (promoMessage != null) {
                        try {
                            // A userId of "42" is stored as 42; a non-numeric id is reported, and
                            // the promo is still cleared below, so it is consumed only once.
                            val parseLong = promoMessage.userId.toLong()
                            activity.preferences().prefs.edit().putLong(
                                "SELECT_ON_START_USER",
                                parseLong).apply()
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().report(e)
                        }
                        PromoMessageHolder.promoMessage = null
                    }
                    val intent = Intent(activity, MainActivity::class.java)
                    // The splash intent's extras are copied over so MainActivity receives what
                    // started the app, plus the push start action.
                    intent.putExtras(activity.intent)
                    intent.putExtra("pushStartAction", activity.pushStartAction)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ActivityLauncher.startActivity(activity, intent, null)
                }
            }
            else -> {
                val activity = this.activity
                // Unlike predicate 1, this branch reads mainStarted but never sets it.
                if (!activity.mainStarted) {
                    val promoMessage = PromoMessageHolder.promoMessage
                    if (promoMessage != null) {
                        try {
                            val parseLong = promoMessage.userId.toLong()
                            activity.preferences().prefs.edit().putLong(
                                "SELECT_ON_START_USER", parseLong).apply()
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().report(e)
                            DebugLogger.error("onUserLoginResponse error  " + e.message)
                        }
                        PromoMessageHolder.promoMessage = null
                        activity.preferences().onLoginResponse()
                        // Only the promo path calls onLoginResponse and checks location
                        // permissions; without a promo message the user goes straight to
                        // onboarding with activity.onboardingFlow.
                        if (LocationUtils.shouldRequestPermissions(activity)) {
                            val intent = Intent(activity, LocationPermissionsActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            val extras = activity.intent.extras
                            extras?.apply {
                                intent.putExtras(this)
                            }
                            intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ActivityLauncher.startActivity(activity, intent, null)
                        } else {
                            OnboardingNavigator.startOnboarding(activity, activity.onboardingFlow)
                        }
                    } else {
                        OnboardingNavigator.startOnboarding(activity, activity.onboardingFlow)
                    }
                }
            }
        }
    }
}
