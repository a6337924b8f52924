package com.brilabex.garvivo.android.utils

import android.view.View
import android.view.animation.Interpolator

/** Shows or hides the quick-message panel with a fade of the given length; it starts when made. */
class QuickMessageAnimation(val view: View, val show: Boolean, interpolator: Interpolator, duration: Long) {
    init {
        if (show) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(if (show) 1f else 0f).setInterpolator(interpolator).setDuration(duration)
            .withEndAction { if (!show) view.visibility = View.GONE }.start()
    }
}
