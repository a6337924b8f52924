// Stand-in for Moloco's ad renderer system-bar effect under a shortened name (ui.r0_2): the effect keyed on window focus;
// when the ad's window has focus, the activity's status and navigation bars are hidden (shown again by a swipe).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import android.view.WindowInsets
import android.view.WindowInsetsController

class r0_2(private val windowFocused: Boolean, private val activity: Activity, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (windowFocused) {
            activity.window.insetsController?.let {
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                it.hide(WindowInsets.Type.systemBars())
            }
        }
        return Unit
    }
}
