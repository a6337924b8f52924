package app.scan

import android.content.Intent
import app.camera.CaptureCheck
import app.camera.ProbeTask
import app.dashboard.DashboardFragmentCallback
import app.dashboard.DashboardUpdateHandler
import app.db.props.PropsFilter
import app.fragment.strict.TaskRunnable
import app.handlers.ResultHandler
import app.handlers.StateHandler
import app.handlers.ValueHandler
import app.logging.AppLogger
import com.moloco.sdk.acm.http.f_2
import com.brilabex.garvivo.android.login.LoginFragmentFinish
import com.brilabex.garvivo.android.login.LoginFragmentWelcome
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import fc.j_2
import java.util.concurrent.TimeUnit
import k0.a1_2
import k0.a2_2
import k0.b2_2
import kg.o0_2
import m5.i
import o0.l_2
import st.g_2
import st.o_2
import st.q_2
import ue.h_2
import vf.j0_2
import w.d0_2
import w.f0_2
import w.h0_2
import w.i0_2
import w.k0_2
import w.o1_2
import w.q2_2
import w.u0_2
import we.d_2
import we.w_2

/** Shared callback that runs one of several actions, chosen by [kind], on [target]. */
class CallbackAdapter(val target: Any?, val kind: Int) :
    g_2, j0_2, com.mbridge.msdk.config.component.info.provider.listener.a_2, i, o0.a_2,
    a2_2, vl.a_2, h_2, st.a_2, j_2, d_2, o_2, q_2 {

    // Only the request is kept; the pipeline argument is not stored.
    constructor(pipeline: i0_2, request: a1_2) : this(request, 9)

    override fun a(map: Map<*, *>?) {
        com.mbridge.msdk.config.component.info.provider.a_2.a(
            target as com.mbridge.msdk.config.component.info.provider.a_2,
            map
        )
    }

    /**
     * kind decides how target is cast, so a kind that does not match target's type throws
     * ClassCastException. Kinds 4 and 5 behave the same, as do 25, 28 and every unlisted kind.
     */
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val x = target as ResultHandler
                x.invoke(arg)
            }
            3 -> {
                val x = target as ValueHandler
                x.invoke(arg)
            }
            4 -> {
                val x = target as StateHandler
                x.invoke(arg)
            }
            5 -> {
                val x = target as StateHandler
                x.invoke(arg)
            }
            24 -> {
                val x = target as DashboardFragmentCallback
                x.invoke(arg)
            }
            25 -> {
                val x = target as DashboardUpdateHandler
                x.invoke(arg)
            }
            28 -> {
                val x = target as DashboardUpdateHandler
                x.invoke(arg)
            }
            else -> {
                val x = target as DashboardUpdateHandler
                x.invoke(arg)
            }
        }
    }

    override fun applyAsLong(p0: Any): Any {
        val f = target as f_2
        return f.invoke(p0) as Long
    }

    /**
     * Only kind 21 reads from zb.d_2; every other kind expects zb.f_2.
     */
    override fun get(): fc.a_2 {
        when (kind) {
            21 -> {
                val d = target as zb.d_2
                return d.a.i()
            }
            else -> {
                val f = target as zb.f_2
                return f.a.i()
            }
        }
    }

    /**
     * Only a true argument starts the wait; false or null returns l_2.c at once.
     */
    override fun apply(arg: Any?): sj.b_2 {
        val l = target as i0_2
        val b = arg as Boolean?
        if (b == true) {
            val timeout = l.g
            val executor = l.c
            val control = l.d
            val check = CaptureCheck(8)
            // The timeout is kept in nanoseconds, so 2_000_000_000 becomes 2000 ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeout)
            val listener = k0_2(check)
            control.p(listener)
            val removal = TaskRunnable(24, control, listener)
            val listenerExecutor = control.c
            val future = listener.b
            // The TaskRunnable built from control and listener runs on control.c once the
            // listener's future completes.
            future.b.addListener(removal, listenerExecutor)
            return com.facebook.applinks.b_2.y(ProbeTask(future, executor, timeoutMillis, 4))
        }
        return l_2.c
    }

    /**
     * Only kind 19 marks MainActivity as just registered. Both branches need the fragment
     * attached, or activity!! throws.
     */
    override fun run() {
        when (kind) {
            19 -> {
                val n = target as LoginFragmentFinish
                AppLogger.debug("insertGroups processSuccessfulLoginData success!")
                n.startActivity(
                    Intent(n.activity, MainActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                )
                n.activity!!.finish()
            }
            else -> {
                val n = target as LoginFragmentWelcome
                n.startActivity(Intent(n.activity, MainActivity::class.java))
                n.activity!!.finish()
            }
        }
    }

    override fun test(p0: Any): Boolean {
        val z = target as PropsFilter
        return z.invoke(p0) as Boolean
    }

    /**
     * Each branch returns a string naming its operation. Kind 8 completes the completer with null
     * right away. Kind 11 only stores it for later completion.
     */
    override fun attachCompleter(completer: m5.h_2): Any {
        when (kind) {
            7 -> {
                val q = target as d0_2
                q.a.h.e(completer)
                q.b.b = true
                return "AePreCapture"
            }
            8 -> {
                val f = target as f0_2
                f.b.i.c()
                // Completes only after f.b.i.c() has returned.
                completer.b(null)
                return "invokePostCaptureFuture"
            }
            9 -> {
                val a = target as a1_2
                a.b(h0_2(completer, 0))
                return "submitStillCapture"
            }
            11 -> {
                val k = target as k0_2
                k.a = completer
                return "waitFor3AResult"
            }
            12 -> {
                val u = target as u0_2
                u.g.execute(TaskRunnable(25, u, completer))
                return "FetchData for CameraAvailability"
            }
            else -> {
                val o = target as o1_2
                o.b.execute(TaskRunnable(26, o, completer))
                return "triggerAePrecapture"
            }
        }
    }

    override fun a(provider: vl.c_2) {
        when (kind) {
            15 -> {
                val o = target as wk.d_2
                o.b.set(provider.get() as dk.b_2)
            }
            else -> {
                val n = target as wk.f_2
                n.b.set(provider.get() as fk.a_2)
            }
        }
    }

    /**
     * Multiplying before dividing keeps precision: 500_000 * 30 / 1_000_000 = 15, where dividing
     * first gives 0. The result is clamped to 0..j-1, so with j = 10 it becomes 9. A very large
     * value * e overflows Long before the division.
     */
    override fun c(value: Long): Long {
        val source = target as w_2
        return o0_2.k(value * source.e / 1_000_000L, 0L, source.j - 1L)
    }

    override fun b(imageReader: b2_2) {
        val t = target as q2_2
        try {
            // A null image is skipped, and a failed acquire is logged instead of thrown.
            imageReader.a()?.let { t.c.c(it) }
        } catch (e: IllegalStateException) {
            td.a_2.y(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }
}
