package com.brilabex.garvivo.android.utils

import android.view.View

/** Shows the view, or takes it out of the layout (GONE), as ViewUtils.setVisible does. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
