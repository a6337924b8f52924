// Stand-in for the Moloco SDK's view exposure tracking under shortened names (c_2 tracker, d_2 waits for attachment): tracked views are kept in order.
package com.moloco.sdk.internal

import android.view.View

/** Tracks the exposure of ad views; a(tracker, view) starts tracking an attached view. */
class c_2 {
    @JvmField val views: ArrayList<View> = ArrayList()

    companion object {
        @JvmStatic fun a(tracker: c_2, view: View) {
            if (!tracker.views.contains(view)) tracker.views.add(view)
        }
    }
}

/** Starts tracking a view once it is attached to a window, then stops listening. */
class d_2(@JvmField val a: View, @JvmField val b: c_2, @JvmField val c: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        a.removeOnAttachStateChangeListener(this)
        c_2.a(b, c)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
