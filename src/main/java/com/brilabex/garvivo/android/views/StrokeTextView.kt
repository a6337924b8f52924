/*
 * A TextView that draws an outline behind its text when both a stroke color and a stroke width are
 * set in XML; without them it draws like a plain TextView.
 */
package com.brilabex.garvivo.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.listeners.MapViewAttrs

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor = 0
    private var strokeWidth = 0f

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, MapViewAttrs.StrokeTextView, 0, 0)
            val color = a.getResourceId(0, 0)
            // The color attribute must reference a color resource, because it is read as a
            // resource id and resolved here; an id of 0 leaves the stroke disabled.
            strokeColor = if (color != 0) ContextCompat.getColor(context, color) else 0
            strokeWidth = a.getDimension(1, 0f)
            a.recycle()
        }
    }

    /**
     * Draws twice: first the text in the stroke color with a stroked paint, then the normal fill
     * on top after the color and style are restored, so only the outer half of the stroke shows.
     */
    override fun onDraw(canvas: Canvas) {
        if (strokeColor != 0 && strokeWidth != 0f) {
            val textColor = textColors.defaultColor
            setTextColor(strokeColor)
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeWidth = strokeWidth
            super.onDraw(canvas)
            setTextColor(textColor)
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
        }
        super.onDraw(canvas)
    }
}
