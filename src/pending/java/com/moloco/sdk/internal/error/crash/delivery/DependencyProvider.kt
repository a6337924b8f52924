/*
 * Builds one of several dependencies from the stored context, chosen by the fixed kind set at
 * construction. Kinds 0 to 3 each have their own creator, and any other value goes to the last
 * branch.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import android.os.Looper
import com.moloco.sdk.internal.services.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastFactory
import com.unity3d.services.core.di.UnityAdsModule
import app.ui2.m0_2
import app.ui2.w_2

/** Creates one of several dependencies from [context], selected by [kind]. */
class DependencyProvider(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Nothing is cached here, so each invoke runs the chosen branch again.
        return when (kind) {
            0 -> ServiceLocator(context).locate().service
            1 -> VastFactory.create(context)
            2 -> {
                // Binds the builder to the main looper, then builds it once.
                val builder = w_2(context)
                val mainLooper = Looper.getMainLooper()
                gg.a_2.j(!builder.u)
                builder.i = mainLooper
                gg.a_2.j(!builder.u)
                // The flag u is set to true only after the main looper is assigned, and the
                // builder is passed on only after that.
                builder.u = true
                m0_2(builder, null)
            }
            3 -> UnityAdsModule.a(context)
            else -> UnityAdsModule.d(context)
        }
    }
}
