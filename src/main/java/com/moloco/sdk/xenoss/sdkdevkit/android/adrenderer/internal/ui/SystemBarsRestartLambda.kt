/*
 * Keeps the activity and changed flags of one ProvideSystemBars call so the Compose runtime can
 * rerun it with a new composer when the group recomposes.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import androidx.compose.runtime.q_2
import app.util.AppUtils

/** Restarts AppUtils.ProvideSystemBars with the same arguments (the group's recompose block). */
class SystemBarsRestartLambda(@JvmField val activity: Activity, @JvmField val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AppUtils.ProvideSystemBars(activity, composer as q_2, androidx.compose.runtime.d0_2.w(changed or 1))
        return Unit
    }
}
