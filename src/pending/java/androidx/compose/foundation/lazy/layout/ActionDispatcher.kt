/*
 * Turns one zero-argument function into a switch over many unrelated small actions. The
 * constructor stores an untyped target and an integer selector, and each call casts the target to
 * the type that selector expects and runs that one action. No state is kept between calls, so one
 * instance can be invoked again and again. A selector paired with the wrong target type fails with
 * ClassCastException at the cast. Selectors 0 to 28 each have their own case, and any other value
 * falls to the final branch.
 */
package androidx.compose.foundation.lazy.layout

import android.os.PowerManager
import android.text.TextUtils

import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v2_2

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.services.ads.offerwall.OfferwallEvent

import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small actions on [target], chosen by [selector].
class ActionDispatcher(val target: Any?, val selector: Int) : () -> Any? {
    /**
     * The result is Unit for the cases that only have side effects and otherwise whatever the
     * chosen call returns, so a caller must know which selector it built to read the result.
     */
    override fun invoke(): Any? {
        return when (selector) {
        0 -> {
            // The node is read into a local once, so the null check and the call see the same
            // value.
            val node = (target as LazyLayoutItemAnimator).j
            if (node != null) {
                k4.r_2.l(node)
            }
            Unit
        }
        1 -> {
            val recomposer = target as u2_2
            var continuation: ov.j_2?
            synchronized(recomposer.b) {
                // The continuation and the shutdown check are both read while holding the lock on
                // recomposer.b, so they come from one consistent moment.
                continuation = recomposer.z()
                // When the state compares at or below ShuttingDown, the exception leaves the block
                // and the continuation taken above is never resumed.
                if ((recomposer.t.value as v2_2) <= v2_2.ShuttingDown) {throw d0.d_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)}
            }
            // Resuming happens after the lock is released, so the resumed code never runs inside
            // it, and a null continuation is skipped.
            continuation?.resumeWith(Result.success(Unit))
            Unit
        }
        2 -> androidx.lifecycle.d1_2.c(target as androidx.lifecycle.p1_2)
        3 -> {
            val runnable = target as Runnable
            val companion = androidx.room.q0_2.Companion
            runnable.run()
            Unit
        }
        4 -> {
            val callable = target as Callable<*>
            val companion = androidx.room.q0_2.Companion
            // Returns the callable's result, whereas case 3 returns Unit.
            callable.call()
        }
        5 -> {
            val statementSource = target as androidx.room.h1_2
            val sql = statementSource.b()
            // The SQL text is fetched first and then compiled, and the compiled statement is the
            // result.
            statementSource.a.compileStatement(sql)
        }
        6 -> {
            // A null lookup result makes the non-null cast fail.
            val service = target as com.moloco.sdk.acm.services.k_2
            (service.a.getSystemService("power") as PowerManager)
        }
        7 -> {
            val loggerConfig = target as MolocoLogger.a_2
            val staticValue = MolocoLogger.a_2.b
            val property = try {
                // Any failure in the reflective lookup or the String cast gives null.
                val value = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, "debug.moloco.internal_logging")
                value as String
             } catch (e: Exception) {null}
            val flag = property?.let {
                try {
                    // An empty property counts as absent.
                    if (TextUtils.isEmpty(it)) null else it
                } catch (e: Exception) {
                    it
                }
            }
            // parseBoolean gives true only for "true" in any letter case, so "TRUE" turns logging
            // on, while "1" or a null value turns it off.
            loggerConfig.a = java.lang.Boolean.parseBoolean(flag)
            Unit
        }
        8 -> (target as com.moloco.sdk.internal.i).a.k()
        // A null at either step gives a new random UUID, which is generated again on every call.
        9 -> (target as com.moloco.sdk.internal.ilrd.a_2).b?.a ?: UUID.randomUUID().toString()
        10 -> (target as com.moloco.sdk.internal.ortb.model.e_2).d.d
        11 -> (target as com.moloco.sdk.internal.publisher.nativead.p_2).b.let { bid -> bid.c?.let { com.moloco.sdk.internal.publisher.m0_2(it, bid.b) } }
        12 -> (target as com.moloco.sdk.internal.publisher.nativead.model.c_2).let { kotlin.collections.r0_2.k(kotlin.collections.r0_2.k(kotlin.collections.r0_2.k(it.a, it.b), it.c), it.d) }
        // For example, 600 gives true and 599 gives false.
        13 -> (target as com.moloco.sdk.internal.services.y_2).a.resources.configuration.smallestScreenWidthDp >= 600
        14 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l_2.f(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l_2)
        15 -> {
            val renderer = target as r_2
            // Cases 17 and 19 follow the same pattern and differ only in which fields feed the
            // call.
            val combined = rv.p1_2(renderer.h, renderer.f.g, r_2.a(null))
            rv.y_2.w(combined, renderer.e, rv.d2_2.b, false)
        }
        16 -> {
            (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2?)?.b()
            Unit
        }
        17 -> {
            val renderer = target as y_2
            val combined = rv.p1_2(renderer.l, renderer.j.l(), y_2.b(null))
            rv.y_2.w(combined, renderer.d, rv.d2_2.b, false)
        }
        18 -> {
            val stream = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
            stream.c = null
            stream.d = null
            stream.e = null
            Unit
        }
        19 -> {
            val template = target as a_2
            val combined = rv.p1_2(template.g, template.d.g, a_2.b(null))
            rv.y_2.w(combined, template.b, rv.d2_2.b, false)
        }
        // Maps each event name to every action whose list contains it; for example, A with [x, y]
        // and B with [y] give x→[A] and y→[A, B], and a repeated name keeps a single key.
        20 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.h_2).a.let { actions -> actions.flatMap { action -> action.a() }.associateWith { eventName -> actions.filter { it.a().contains(eventName) } } }
        21 -> {
            val companionAd = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2
            companionAd.j.a(companionAd.i)
            companionAd.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a_2.a)
            Unit
        }
        22 -> (target as o3_2).let {
            val staticValue = o3_2.n
            it.adShowListener?.c()
            Unit
        }
        23 -> {
            // The swap is atomic, so each previous value is handed to exactly one caller, which
            // disposes it; a null previous value is skipped.
            @Suppress("UNCHECKED_CAST")
            (target as AtomicReference<qt.b_2?>).getAndSet(tt.e_2.INSTANCE)?.dispose()
            Unit
        }
        24 -> AndroidFullscreenWebViewAdPlayer.a(target as AndroidFullscreenWebViewAdPlayer)
        25 -> WebViewAdPlayer.f(target as OfferwallEvent)
        // Cases 26 to 28 pass different linkage failures to separate handlers by their exact type.
        26 -> AndroidAdQualityVersionDataSource.a(target as NoClassDefFoundError)
        27 -> AndroidAdQualityVersionDataSource.b(target as ClassNotFoundException)
        28 -> AndroidAdQualityVersionDataSource.d(target as NoSuchMethodError)
        else -> AndroidAdQualityVersionDataSource.c(target as AndroidAdQualityVersionDataSource)
        }
    }
}
