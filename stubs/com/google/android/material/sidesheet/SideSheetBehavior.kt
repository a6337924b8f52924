// Stand-in for Material Components' SideSheetBehavior (com.google.android.material.sidesheet): the sheet and parent sizes its edge helpers read.
package com.google.android.material.sidesheet

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

open class SideSheetBehavior<V : View> : CoordinatorLayout.Behavior<V>() {
    /** The sheet's width. */
    @JvmField var l = 0
    /** The parent's width. */
    @JvmField var m = 0
    /** The inner margin on the attached edge. */
    @JvmField var n = 0
    /** The sheet's margin away from the edge. */
    @JvmField var o = 0
}
