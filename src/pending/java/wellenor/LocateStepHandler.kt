/*
 * Drives the staged screens of PseudoUserLocateActivity. Each instance is bound to one step number
 * and, when invoked, switches the activity's view groups for that step; the Boolean argument is
 * never read. Step 0 shows the completion group and either opens the premium screen or starts
 * locating. Step 1 shows the fullscreen animation, 2 bounces in the bottom view and runs the
 * progress bar, and 3 shows the congratulations group and pauses. Any other step finishes the
 * activity with RESULT_OK.
 */
package wellenor

import app.analytics.events.AccessLevel
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.BounceInterpolator
import app.billing.BillingManager
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

class LocateStepHandler(val activity: PseudoUserLocateActivity, val step: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (step) {
            0 -> {
                with(activity) {
                    completeGroup.visibility = View.VISIBLE
                    horizontalProgressGroup.visibility = View.GONE
                    fullscreenGroup.visibility = View.GONE
                    // premiumRequested is set before the premium check, so it is true even when
                    // the user already has premium and locating starts at once.
                    premiumRequested = true
                    if (!BillingManager.hasPremium()) {
                        // 19501 is the request code the activity gets back with the premium
                        // screen's result.
                        startActivityForResult(
                            PremiumActivity.createIntent(
                                this,
                                AccessLevel.LOCK
                            ), 19501
                        )
                    } else {
                        startLocating()
                    }
                }
            }
            1 -> {
                activity.apply {
                    completeGroup.visibility = View.GONE
                    horizontalProgressGroup.visibility = View.GONE
                    fullscreenGroup.visibility = View.VISIBLE
                    animationView.e()
                    bottomView.invalidate()
                }
            }
            2 -> {
                activity.apply {
                    bottomView.visibility = View.VISIBLE
                    // The bottom view starts 150 pixels above its resting place and bounces down
                    // to 0 over 2 seconds.
                    ObjectAnimator.ofFloat(bottomView, "translationY", -150f, 0f).apply {
                        duration = 2000
                        interpolator = BounceInterpolator()
                    }.start()

                    val anim = ProgressAnimation(horizontalProgress, 0f, 100f, null)
                    anim.duration = 5000
                    horizontalProgress.startAnimation(anim)
                }

            }
            3 -> {
                activity.apply {
                    bottomView.visibility = View.GONE
                    congratsGroup.visibility = View.VISIBLE
                    subjects.pauseSubject.onNext(true)
                }
            }
            else -> activity.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
