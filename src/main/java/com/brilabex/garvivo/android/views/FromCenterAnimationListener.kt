package com.brilabex.garvivo.android.views

import android.view.View
import android.view.animation.Animation

/** Shows a rotary item as it starts moving out from the centre. */
class FromCenterAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
