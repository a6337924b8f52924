package com.brilabex.garvivo.android.views

import android.view.View
import android.view.animation.Animation

/** Hides a rotary item once it has moved into the centre. */
class ToCenterAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
