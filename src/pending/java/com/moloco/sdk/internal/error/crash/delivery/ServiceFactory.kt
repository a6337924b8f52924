/*
 * Runs one of several Context-bound actions chosen by an integer selector fixed at construction.
 * Each invoke re-runs the chosen branch, so a selector that starts an activity starts it again on
 * every call.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import android.os.Looper

import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastEnvironment
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.unity3d.services.core.di.UnityAdsModule

import analytics.events.InviteSource

import app.invites.j0_2
import app.invites.u_2

/**
 * Context-bound function whose result is picked by [selector].
 */
internal class ServiceFactory(
    private val context: Context,
    private val selector: Int,
) : () -> Any? {

    /**
     * The branches return unrelated types, which is why the result is Any?. The activity-starting
     * branches yield Unit.
     */
    override fun invoke(): Any? = when (selector) {
        // Only the appVersion field of the app info is returned, not the whole app info.
        0 -> AppInfoService(context).appInfo().appVersion
        1 -> VastEnvironment.create(context)
        2 -> {
            // Player builder bound to the main looper, built exactly once.
            val builder = u_2(context)
            val mainLooper = Looper.getMainLooper()
            kg.a_2.j(!builder.u)
            builder.i = mainLooper
            kg.a_2.j(!builder.u)
            // The flag is set only after the looper is assigned, so both calls above receive
            // !builder.u as it was before this line.
            builder.u = true
            j0_2(builder, null)
        }

        3 -> {
            UnityAdsModule.a(context)
        }

        4 -> {
            UnityAdsModule.d(context)
        }

        5 -> {
            context.startActivity(PremiumActivity.createIntent(context, InviteSource.BLACK_FRIDAY_BANNER))
        }

        else -> {
            // Any selector outside 0 to 5, such as 6 or -1, lands here. This branch differs from
            // selector 5 only in the invite source it passes.
            context.startActivity(PremiumActivity.createIntent(context, InviteSource.BLACK_FRIDAY_PUSH))
        }
    }
}
