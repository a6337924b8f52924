package wellenor

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.BounceInterpolator
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import analytics.events.InviteSource
import billing2.BillingManager

/**
 * Works as a Boolean callback that changes a PseudoUserLocateActivity screen according to the
 * action fixed at construction. Action 0 shows the complete group, locks the screen and opens
 * either the premium screen or an SMS invite. Action 1 shows the fullscreen group. Action 2
 * animates the bottom view and progress bar. Action 3 shows the congratulation group. Any other
 * value closes the activity. The Boolean argument is ignored.
 */
class WelleNorStateHandler(val activity: PseudoUserLocateActivity, val action: Int) :
        ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        when (action) {
            0 -> {
                activity.completeGroup.visibility = View.VISIBLE
                activity.horizontalProgressGroup.visibility = View.GONE
                activity.fullscreenGroup.visibility = View.GONE
                // locked is set before the premium check, so it holds on both the purchase path
                // and the invite path.
                activity.locked = true

                if (!BillingManager.isPremium()) {
                    // The request code 19501 identifies this result when it returns to the
                    // activity's onActivityResult.
                    activity.startActivityForResult(PremiumActivity.createIntent(activity, InviteSource.LOCK), 19501)
                } else {
                    activity.sendInviteBySms()
                }
            }

            1 -> {
                activity.completeGroup.visibility = View.GONE
                activity.horizontalProgressGroup.visibility = View.GONE
                activity.fullscreenGroup.visibility = View.VISIBLE
                activity.animationView.e()
                activity.bottomView.invalidate()
            }

            2 -> {
                activity.bottomView.visibility = View.VISIBLE
                // The view starts 150 pixels above its resting place and bounces down to 0 over
                // 2000 ms.
                val animator = ObjectAnimator.ofFloat(activity.bottomView, "translationY", -150f, 0f)
                animator.duration = 2000
                animator.interpolator = BounceInterpolator()
                animator.start()

                val anim = ProgressAnimation(activity.horizontalProgress, 0f, 100f, null)
                // The 5000 ms progress run starts with the 2000 ms bounce and keeps going about
                // three seconds after the bounce settles.
                anim.duration = 5000
                activity.horizontalProgress.startAnimation(anim)
            }

            3 -> {
                activity.bottomView.visibility = View.GONE
                activity.congratsGroup.visibility = View.VISIBLE
                // Tells congratsShown subscribers that the congratulation group is now visible.
                activity.inputSubjects.congratsShown.onNext(true)
            }

            else -> {
                // The result is set before finish so the calling activity receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
