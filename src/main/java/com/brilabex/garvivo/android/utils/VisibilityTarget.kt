package com.brilabex.garvivo.android.utils

import android.view.View

/** A view whose show or hide is animated: [visible] is where it ends up, [height] its height to restore. */
class VisibilityTarget(val view: View, val visible: Boolean, val height: Int)
