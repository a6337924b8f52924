// Stand-in for the Moloco SDK's ad renderer view listeners under shortened names (g1_2 attachment, e3_2 pre-draw): each hands the event to its callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import android.view.ViewTreeObserver

class g1_2(@JvmField val a: Function1<View, Unit>, @JvmField val b: Function1<View, Unit>) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) { a.invoke(v) }
    override fun onViewDetachedFromWindow(v: View) { b.invoke(v) }
}

class e3_2(@JvmField val a: Function0<Unit>) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        a.invoke()
        return true
    }
}
