/*
 * A side-navigation item whose icon, indicator visibility and indicator tint come from XML
 * attributes; setIcon can later replace the icon from a drawable resource.
 */
package com.brilabex.garvivo.android.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.MapViewAttrs
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.goneSafely

class DashboardSideNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val iconView: AppCompatImageView
    private val indicatorView: View

    init {
        inflate(context, R.layout.view_dashboard_side_navigation, this)
        iconView = findViewById(R.id.icon)
        indicatorView = findViewById(R.id.indicator)

        // Without attrs the icon stays empty and the indicator keeps whatever its layout defines.
        attrs?.let {
            val a =
                context.obtainStyledAttributes(attrs, MapViewAttrs.DashboardSideNavigationView, 0, 0)
            // Styleable indices are 0 for the icon, 1 for the indicator color, 2 for the disabled
            // flag and 3 for the indicator display flag, and both flags default to false.
            val icon = a.getDrawable(0)
            val displayIndicator = a.getBoolean(
                3,
                false
            )
            val disabled = a.getBoolean(
                2,
                false
            )
            // The default of 0 means no tint is applied, so a fully transparent color, which is
            // also 0, cannot be set as the indicator tint this way.
            val indicatorColor =
                a.getColor(1, 0)
            iconView.setImageDrawable(icon)
            indicatorView.goneSafely(displayIndicator)
            if (indicatorColor != 0) indicatorView.backgroundTintList = ColorStateList.valueOf(indicatorColor)
            a.recycle()
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
    }
}
