package com.brilabex.garvivo.android.utils

import android.view.View

/** Shows the view, or takes it out of the layout (GONE). */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The same for the Java and dispatcher callers. */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.setVisibility(visible)
    }
}
