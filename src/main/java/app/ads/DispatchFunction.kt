/*
 * Implements a single one-argument function whose behaviour is chosen by an integer kind. Each
 * kind casts the stored target, and usually the argument, to a specific type and calls into it.
 * Callers build it from a target and a kind, or through one of two secondary constructors that fix
 * the kind at 9 or 24 and drop one argument. The two immutable fields are the only state kept
 * between calls, and any kind outside 0 to 28 falls to the else branch. If the target or argument
 * has the wrong type for the chosen kind, the cast throws ClassCastException.
 */
package app.ads

import android.graphics.Bitmap

import androidx.compose.foundation.lazy.layout.b1_2
import androidx.compose.foundation.lazy.layout.g0_2
import androidx.compose.foundation.lazy.layout.i0_2
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.t1_2Pair
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v2_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.j0_2

import com.moloco.sdk.internal.publisher.q1_2
import com.moloco.sdk.internal.publisher.v1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0_2

import app.transport.a0_2

import i4.r0_2

import l4.f2_2

import m0.n_2

import q1.q0_2

import r3.l0

import xs.q_2
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.coroutines.Continuation

// One function object serving many captured-target lambdas; [kind] selects the behaviour.
class DispatchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 9 with the live data as target; the second argument only selects this overload
     * and is never stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        liveData: j0_2,
        ignoredSource: w8.f_2
    ) : this(liveData, 9)

    /**
     * Fixes kind 24 with the adapter as target; the parser is discarded, because kind 24 calls
     * o_2.a statically rather than on an instance.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        ignoredParser: o_2,
        adapter: com.moloco.sdk.common_adapter_internal.b_2
    ) : this(adapter, 24)

    /**
     * Side-effect kinds return Unit, while the others return the called method's result or a new
     * object, so callers must know the kind before using the return value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (target as a0_2).m
        1 -> g0_2(target as i0_2.a_2)
        2 -> b1_2(target as LazyLayoutPinnableItem)
        // A null target yields true, and so does a non-null target whose c returns null, because
        // of the elvis.
        3 -> (target as h3.h_2?)?.c(p1) ?: true
        4 -> (target as s1_2).a.c((p1 as t1_2).e)
        5 -> {
            // Kind 5 is a predicate: it is true only when the argument's b field equals the
            // target.
            val expected = target as t1_2
            (p1 as t1_2Pair).b == expected
        }
        6 -> {
            ((target as n0_2) as c0_2).d(p1)
            Unit
        }
        // Runs when an effect job finishes; p1 is the completion cause, which is null on normal
        // completion, and it is wrapped into the cancellation exception below.
        7 -> {
            val recomposer = target as u2_2
            val cause = p1 as Throwable?
            val cancellation = d0.d_2.a("Recomposer effect job completed", cause)
            // Holding the lock b keeps the job field c, the state t and the fields q and d
            // consistent for any other code that locks the same object.
            synchronized(recomposer.b) {
                val job = recomposer.c
                // With a live job, state moves to ShuttingDown, the job is cancelled and q is
                // cleared, and a handler runs when the job completes; with no job, the
                // cancellation is kept in d and state goes straight to ShutDown.
                if (job != null) {
                    recomposer.t.k(null, v2_2.ShuttingDown)
                    job.cancel(cancellation)
                    recomposer.q = null
                    job.invokeOnCompletion(a5.k_2(4, recomposer, cause))
                } else {
                    recomposer.d = cancellation
                    recomposer.t.k(null, v2_2.ShutDown)
                }
            }
            Unit
        }
        8 -> {
            val observer = target as q0_2
            // Only arguments of type i3.c0_2 get f(4) before reaching observer.d; other values
            // pass through unchanged.
            if (p1 is i3.c0_2) {
                p1.f(4)
            }
            observer.d(p1)
            Unit
        }
        9 -> {
            val liveData: h0_2 = target as j0_2
            val value = p1 as bq.e_2?
            liveData.j(value!!)
            Unit
        }
        10 -> {
            (target as androidx.room.n0_2).h = p1 as SupportSQLiteDatabase
            Unit
        }
        11 -> (target as androidx.room.q0_2).createOpenHelper(p1 as androidx.room.i)
        12 -> {
            val list = target as a3.c_2
            val items = list.a
            val count = list.c
            // Only the first c entries of a are visited, so array slots beyond the count are
            // ignored.
            for (index in 0 until count) {
                (items[index] as r0_2).c()
            }
            Unit
        }
        13 -> {
            val padding = target as b2.r1_2
            val inspector = p1 as f2_2
            // Records the name "padding" and stores the padding object under the key
            // "paddingValues".
            inspector.a = "padding"
            inspector.c.c(padding, "paddingValues")
            Unit
        }
        14 -> n_2.j(target as com.moloco.sdk.acm.db.g_2, p1 as Continuation<Any?>)
        15 -> {
            val listener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2
            (listener as b0_2).a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2)
            Unit
        }
        16 -> {
            val timestamp = (target as q1_2).k.a()
            mv.c_2(timestamp)
        }
        17 -> {
            val source = target as com.moloco.sdk.internal.services.bidtoken.g_2
            val headers = p1 as q_2
            xc.g_2.g(headers, source.a, source.d.b, null)
            Unit
        }
        18 -> {
            val image = target as l0
            val scope = p1 as t3.f_2
            val bitmap: Bitmap = (image as r3.g_2).a
            val tileWidth = bitmap.width.toFloat()
            val tileHeight = bitmap.height.toFloat()
            // The d and b accessors of scope.h() give the canvas width and height that the loops
            // cover.
            val width = q3.i.d(scope.h())
            val height = q3.i.b(scope.h())
            // Tile the bitmap across the whole canvas.
            var x = 0.0f
            // Example: a 100x40 bitmap on a 250x90 canvas is drawn at x 0, 100, 200 and y 0, 40,
            // 80, which is nine draws; the last column and row extend past the edge.
            while (x < width) {
                var y = 0.0f
                while (y < height) {
                    t3.f_2.m(scope, image, wt.s_2.d(x, y), null, 60)
                    y += tileHeight
                }
                x += tileWidth
            }
            Unit
        }
        19 -> {
            val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2
            val url = p1 as String
            val mraidHandler: v_2 = renderer.e
            val controller = mraidHandler as z_2
            val action = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2.ClickThrough
            // The ClickThrough event is launched before the url is forwarded, and when d is null
            // the url is not forwarded at all.
            c4.f_2.B(controller.b, null, w_2(controller, action, null), 3)
            controller.d?.a(url)
            Unit
        }
        20 -> {
            (target as v1_2).a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
            Unit
        }
        21 -> {
            (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2?)
                ?.a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2?)
            Unit
        }
        22 -> {
            val downloader = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f_2
            val retry = p1 as qs.r0_2
            // Kinds 22 and 23 configure the retry object identically, except for the tag numbers
            // passed to q1_2 (6 or 7) and v_2 (7 or 8).
            retry.f = 10
            retry.a(androidx.compose.foundation.lazy.layout.q1_2(6))
            retry.b(10, true)
            retry.c(10)
            retry.e = androidx.compose.runtime.v_2(downloader, 7)
            Unit
        }
        23 -> {
            val downloader = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
            val retry = p1 as qs.r0_2
            retry.f = 10
            retry.a(androidx.compose.foundation.lazy.layout.q1_2(7))
            retry.b(10, true)
            retry.c(10)
            retry.e = androidx.compose.runtime.v_2(downloader, 8)
            Unit
        }
        24 -> {
            @Suppress("UNCHECKED_CAST")
            val items = p1 as List<Nothing>
            // The items are handed to o_2.a together with the adapter, and its result is returned.
            o_2.a(items, target as com.moloco.sdk.common_adapter_internal.b_2)
        }
        25 -> {
            val companionAd = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2
            val error = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
            companionAd.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.d_2(error))
            Unit
        }
        26 -> f0_2(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2)
        // Kind 27, like the else branch, returns the target itself after the cast and ignores p1.
        27 -> target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2
        28 -> {
            val player = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2
            // A true argument reports progress and a false one calls e() on the player.
            if (p1 as Boolean) {
                val progress = (player as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).E
                // compareUnsigned treats e as unsigned, so any nonzero value passes, negatives
                // included; the mask then widens it to a Long in 0..4294967295, so -1 becomes
                // 4294967295.
                if (Integer.compareUnsigned(progress.e, 0) > 0) {
                    progress.b(progress.e.toLong() and 0xffffffffL)
                }
            } else {
                (player as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).e()
            }
            Unit
        }
        else -> target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2
    }
}
