package com.brilabex.garvivo.android.utils

import android.view.View

/** Shows a view, or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
}
