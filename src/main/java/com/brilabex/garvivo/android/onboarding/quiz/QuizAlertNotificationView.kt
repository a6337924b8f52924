/*
 * Inflates a notification-style row into itself and, when XML attributes are given, fills the
 * icon, time and message views from the AlertNotificationView styleable; with no attributes the
 * layout's own contents stay as inflated.
 */
package com.brilabex.garvivo.android.onboarding.quiz

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.brilabex.garvivo.android.R

class QuizAlertNotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.quiz_onboarding_alert_notification, this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AlertNotificationView)
            // Attribute indices: 0 = message, 1 = icon, 2 = time
            val iconId = array.getResourceId(1, 0)
            val message = array.getString(0)
            val time = array.getString(2)
            // All three values are read before recycle(), since a TypedArray must not be used once
            // it is recycled.
            array.recycle()

            // An absent icon attribute gives id 0, through the default passed to getResourceId.
            val icon = VectorDrawableCompat.create(context.resources, iconId, null)
            findViewById<AppCompatImageView>(R.id.place_icon).setImageDrawable(icon)
            findViewById<TextView>(R.id.time).text = time
            findViewById<TextView>(R.id.message).text = message
        }
    }
}
