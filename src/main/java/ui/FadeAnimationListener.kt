package ui

import android.view.View
import android.view.animation.Animation

/**
 * Shows or hides [view] around its fade: kind 0 (fade in) makes it visible when the fade starts,
 * kind 1 (fade out) removes it from the layout when the fade ends.
 */
class FadeAnimationListener(@JvmField val view: View, @JvmField val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        if (kind == 0) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        if (kind == 1) view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
