package com.brilabex.garvivo.android.utils

import android.view.View

/** Shows the view when [visible], else hides it without keeping its space (GONE). */
fun View.goneSafely(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
