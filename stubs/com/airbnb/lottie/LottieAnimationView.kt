// Stand-in for Lottie (com.airbnb.android:lottie, a renderer): a plain ImageView that takes its animation and
// listeners and, when played, reports the animation's start and end at once.
package com.airbnb.lottie

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    /** cacheComposition: asset compositions are cached under "asset_" keys. */
    @JvmField
    var j: Boolean = true
    private var animation: Any? = null
    private val listeners = ArrayList<Animator.AnimatorListener>()

    fun setAnimation(rawRes: Int) { animation = rawRes }

    fun setAnimation(assetName: String) { animation = assetName }

    fun addAnimatorListener(listener: Animator.AnimatorListener) { listeners.add(listener) }

    fun playAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        post {
            listeners.toList().forEach { it.onAnimationStart(animator) }
            listeners.toList().forEach { it.onAnimationEnd(animator) }
        }
    }

    /** playAnimation under its minified name. */
    fun e() = playAnimation()
}
