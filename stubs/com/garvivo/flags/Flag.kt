// Stand-in for the flags library: a country's flag drawn as its regional-indicator emoji.
package com.garvivo.flags

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Draws the flag emoji of a two-letter ISO country code, centred in its bounds. */
class Flag(val isoCode: String, val rounded: Boolean) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** The emoji: each letter A-Z becomes its regional indicator symbol. */
    val emoji: String = isoCode.uppercase().filter { it in 'A'..'Z' }
        .map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")

    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.textSize = b.height() * 0.8f
        canvas.drawText(emoji, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        @JvmStatic
        fun ofCountry(isoCode: String, rounded: Boolean): Flag = Flag(isoCode, rounded)
    }
}
