/*
 * Holds the arguments of one provideContentState call so the Compose runtime can call it again
 * with a new composer whenever that group has to recompose.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.o2_2
import androidx.compose.runtime.q_2
import app.util.AppHelpers

/** Restarts AppHelpers.provideContentState with the same arguments (the group's recompose block). */
class ContentStateRestartLambda(
    @JvmField val modifier: k3.u_2,
    @JvmField val compositionLocal: o2_2,
    @JvmField val source: ev.n_2,
    @JvmField val content: g3.d_2,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AppHelpers.provideContentState(modifier, compositionLocal, source, content, composer as q_2, androidx.compose.runtime.d0_2.w(changed or 1))
        // Returns Unit, since a restart block gives no value; the second argument is not read.
        return Unit
    }
}
