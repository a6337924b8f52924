/*
 * Compound view that inflates a notification-style layout into itself. When XML attributes are
 * given, it fills the icon and two text views from them and applies a rounded white background.
 */
package com.brilabex.garvivo.android.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.brilabex.garvivo.android.R

class AlertNotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.onboarding_alert_notification, this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AlertNotificationView)
            // Styled attributes are read by position (0 for the title, 1 for the icon, 2 for the
            // app name), so these indices must match the attribute order in the
            // AlertNotificationView styleable.
            val drawableId = typedArray.getResourceId(1, 0)
            val appName = typedArray.getString(2)
            val title = typedArray.getString(0)
            // All values are copied into locals first, so the array can be recycled before the
            // views are touched.
            typedArray.recycle()

            val drawable = VectorDrawableCompat.create(context.resources, drawableId, null)
            this.findViewById<AppCompatImageView>(R.id.place_icon).setImageDrawable(drawable)
            this.findViewById<TextView>(R.id.time).text = appName
            this.findViewById<TextView>(R.id.message).text = title

            // The background is set only inside this block, so a view built without attributes
            // keeps the layout's default background.
            setBackgroundResource(R.drawable.bg_white_rounded)
        }
    }
}
