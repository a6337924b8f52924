package alerts

import android.animation.ValueAnimator
import android.view.View

/** Kind 0 fades the view in (alpha = value); kind 1 swells it by the value (scale 1 + value). */
class ViewAnimatorUpdateListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (kind == 0) {
            view.alpha = value
        } else {
            view.scaleX = 1 + value
            view.scaleY = 1 + value
        }
    }
}
