package com.brilabex.garvivo.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

/** View and screen helpers the screens share: show or hide (GONE), enable, tablet or phone, start an activity. */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibility(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setEnabled(view: View?, enabled: Boolean) {
        view?.isEnabled = enabled
    }

    /** A tablet has at least 600dp on its shorter side. */
    @JvmStatic
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isMobile(context: Context) = !isTablet(context)

    @JvmStatic
    fun launchActivity(intent: Intent, activity: Activity) = activity.startActivity(intent)

    @JvmStatic
    fun launch(intent: Intent, activity: Activity) = launchActivity(intent, activity)

    @JvmStatic
    fun startActivity(intent: Intent, activity: Activity) = launchActivity(intent, activity)
}

/** Shows a view, or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
