package com.brilabex.garvivo.android.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView

/** The picture of the "creating your profile" pages; an animated drawable in it runs while it is shown. */
class AnimatedImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (drawable as? Animatable)?.start()
    }

    override fun onDetachedFromWindow() {
        (drawable as? Animatable)?.stop()
        super.onDetachedFromWindow()
    }
}
