package com.brilabex.garvivo.android.trackybyphone.pseudo_locating

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * This animation allows us to animate the progress bar and pass it to a listener as a bonus
 */
class ProgressBarAnimation(private val progressBar: ProgressBar?, val from: Float, val to: Float, val listener: ProgressBarUpdateListener) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // Linear blend from `from` to `to`, truncated toward zero: with from 0 and to 100,
        // interpolatedTime 0.505 gives 50.
        val newProgress = (from + (to - from) * interpolatedTime).toInt()
        // The bar may be null; the listener still receives every value.
        progressBar?.progress = newProgress
        listener.onProgressUpdate(newProgress)
    }

    fun interface ProgressBarUpdateListener {
        fun onProgressUpdate(progress: Int)
    }

}
