/*
 * Drives the splash screen's startup stages as RxJava callbacks, with the integer step picking the
 * stage. Step 3 receives the invite state and stores it on the activity, then either continues
 * startup or starts a background job. That job's Int result comes back through a step-4 instance
 * and either re-posts the activity after one second or shows a map-unavailable dialog. As an
 * Action, step 1 opens the main screen once, and any other step sends a new user to location
 * permissions or onboarding. Both run paths move a pending phone invite's user id into preferences
 * and then clear the invite.
 */
package app.listeners

import analytics.events.InviteState
import android.app.AlertDialog
import android.content.Intent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.trackybyphone.repository.InviteByPhoneRepository
import consumers.ErrorConsumer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import logging.FlgLogger
import permissions.LocationPermissions

/** Startup callbacks of [SplashActivity]; [step] selects the stage handled. */
class SplashCallback(val activity: SplashActivity, val step: Int) : Action,
    Consumer<Any> {

    override fun accept(t: Any) {
        when (step) {
            3 -> {
                t as InviteState
                // launchState is stored first because the onboarding paths in run read it later.
                activity.launchState = t
                if ((activity.application as App).loggedIn && (activity.application as App).loginCompleted) {
                    activity.continueStartup()
                } else {
                    val disposables = activity.disposables2
                    // The job is built from CallableDispatcher(activity, 1) and subscribed on the
                    // io scheduler. Its result goes to a step-4 SplashCallback, which the else
                    // branch of accept treats as an Int, and errors go to ErrorConsumer(26).
                    val single = cu.i(CallableDispatcher(activity, 1)).b(pt.b_2.a()).e(Schedulers.io())
                    val observer = ConsumerSingleObserver(SplashCallback(activity, 4), ErrorConsumer(26))
                    single.c(observer)
                    // Adding the observer to the activity's container lets the subscription be
                    // disposed together with the container's other subscriptions.
                    disposables.add(observer)
                    // With an empty user hash, the app is flagged as logged in but not completed
                    // and startup is not continued here. Otherwise startup continues while the
                    // background job is still running.
                    if (activity.getUserPreferences().getUser().UserHash.isEmpty()) {
                        (activity.application as App).loggedIn = true
                        (activity.application as App).loginCompleted = false
                    } else {
                        activity.continueStartup()
                    }
                }
            }
            else -> {
                // Any step other than 3 expects an Int; a value of another type throws
                // ClassCastException.
                t as Int
                activity.run {
                    if (t == 0) {
                        // A result of 0 posts the activity itself, used here as a Runnable, to the
                        // decor view, so it runs on the main thread after 1000 ms.
                        window.decorView.postDelayed(this, 1000L)
                    } else {
                        // A nonzero result shows the dialog only while the activity is not
                        // finishing. The dialog cannot be cancelled, and its OK button uses
                        // DialogClickHandler type 3, which finishes the activity.
                        if (!isFinishing) {
                            AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.general_mapNotAvailable)
                                .setPositiveButton(android.R.string.ok, DialogClickHandler(this, 3))
                                .setCancelable(false)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun run() {
        when (step) {
            1 -> {
                activity.run {
                    // isCompleted is set before navigating so a second run of step 1 does nothing.
                    if (!isCompleted) {
                        isCompleted = true

                        val inviteData = InviteByPhoneRepository.inviteByPhone
                        if (inviteData != null) {
                            try {
                                // A user id such as "42" is stored as 42L under
                                // SELECT_ON_START_USER. A non-numeric id throws, nothing is
                                // stored, and the invite is still cleared below.
                                val userId = java.lang.Long.parseLong(inviteData.userId)
                                getUserPreferences().prefs.edit().putLong("SELECT_ON_START_USER", userId).apply()
                            } catch (e: Exception) {
                                ik.d_2.a().c(e)
                            }
                            InviteByPhoneRepository.inviteByPhone = null
                        }
                        c6.b_2.startActivity(
                            this,
                            Intent(this,
                                MainActivity::class.java).apply {
                                // The splash intent's extras are copied first and pushStartAction
                                // is added after them. The new-task and clear-task flags replace
                                // the splash task with the main screen.
                                putExtras(intent)
                                putExtra(
                                    "pushStartAction", pushAction
                                )
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            },
                            null
                        )
                    }
                }
            }
            else -> {
                activity.run {
                    if (!isCompleted) {
                        val inviteData = InviteByPhoneRepository.inviteByPhone
                        if (inviteData != null) {
                            try {
                                val userId = java.lang.Long.parseLong(inviteData.userId)
                                getUserPreferences().prefs.edit().putLong("SELECT_ON_START_USER", userId).apply()
                            } catch (e: Exception) {
                                ik.d_2.a().c(e)
                                FlgLogger.logError("onUserLoginResponse error  ${e.message}")
                            }
                            InviteByPhoneRepository.inviteByPhone = null
                            // This runs only when an invite was pending, after its user id is
                            // handled, whether or not parsing succeeded.
                            getUserPreferences().setDralaRelAfterInvite()
                            // When location permissions still need to be requested, the permission
                            // screen opens with the splash extras and EXTRA_JUSTREGISTERED set to
                            // true; otherwise onboarding starts with the stored launchState.
                            if (LocationPermissions.shouldRequest(this)) {
                                val permissionIntent = Intent(this,
                                    LocationPermissionsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.extras?.let { permissionIntent.putExtras(it) }
                                permissionIntent.putExtra(
                                    "com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true
                                )
                                permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                c6.b_2.startActivity(this, permissionIntent, null)
                            } else {
                                OnboardingNavigator.startOnboarding(this,
                                    launchState)
                            }
                        } else {
                            // With no pending invite, onboarding starts directly and no
                            // preferences are written.
                            OnboardingNavigator.startOnboarding(this,
                                launchState)
                        }
                    }
                }
            }
        }
    }
}
