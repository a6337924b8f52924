package com.brilabex.garvivo.android.utils

import android.view.View

/** Shows the view, or takes it out of the layout (GONE), as ViewUtils.setVisible does. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Why an ad view cannot be seen (the viewability pass asks each view up the hierarchy), or null when it can. */
object ViewVisibility {
    @JvmStatic
    fun notVisibleReason(view: View): String? = when {
        view.visibility == View.INVISIBLE -> "viewInvisible"
        view.visibility == View.GONE -> "viewGone"
        view.alpha == 0f -> "viewAlphaZero"
        else -> null
    }
}
