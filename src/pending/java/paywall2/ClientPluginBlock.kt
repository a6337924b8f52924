package paywall2

import androidx.compose.runtime.w2_2

import java.net.HttpURLConnection
import java.nio.charset.Charset

import javax.net.ssl.HttpsURLConnection

import kotlin.Pair
import kotlin.collections.CollectionsKt
import kotlin.collections.t0_2
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets

import ov.a1_2
import ov.z_2

import client.plugin.d0_2
import client.plugin.e1_2
import client.plugin.f0_2
import client.plugin.g0_2
import client.plugin.g1_2
import client.plugin.h0_2
import client.plugin.i0_2
import client.plugin.j1_2
import client.plugin.k0_2
import client.plugin.l1_2
import client.plugin.m1_2
import client.plugin.p1_2
import client.plugin.r0_2
import client.plugin.u1_2
import client.plugin.v1_2
import client.plugin.v_2
import client.plugin.w_2
import client.plugin.x1_2

/**
 * Single-argument function whose behaviour is selected by [kind]: small value mappers,
 * no-op listeners and HTTP client plugin setup blocks.
 */
class ClientPluginBlock(val kind: Int) : Function1<Any?, Any?> {

    /**
     * The config argument is ignored; this always builds kind 17.
     */
    constructor(config: ks.d_2) : this(17)

    /**
     * For kinds that return Unit, the cast alone acts as the type check: a wrong input throws
     * ClassCastException, and a matching one does nothing.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> -(input as Int)
            // Integer division truncates toward zero: 100 gives 33 and -7 gives -2.
            1 -> (input as Int) / 3
            2 -> input as String
            3 -> {
                input as com.brilabex.garvivo.android.ui.premium.inapp.locker.f_2.b_2
                Unit
            }
            4 -> input as Boolean
            5 -> {
                input as HttpsURLConnection
                Unit
            }
            6 -> {
                input as HttpURLConnection
                Unit
            }
            // Returns the element only when it is a z_2, otherwise null; kind 8 does the same for
            // a1_2.
            7 -> (input as CoroutineContext.Element) as? z_2
            8 -> (input as CoroutineContext.Element) as? a1_2
            9 -> {
                input as com.brilabex.garvivo.android.ui.premium.inapp.offer.f_2.b_2
                Unit
            }
            10 -> input as Boolean
            11 -> {
                input as Long
                Unit
            }
            12 -> {
                input as List<*>
                Unit
            }
            13 -> {
                input as a5.q_2
                Unit
            }
            14 -> {
                val error = input as Throwable
                ac.k_2.F(f.d_2.e("PseudoInvitationsFragment updateInvites ", error.message))
                Unit
            }
            15 -> {
                input as com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.h_2.b_2
                Unit
            }
            16 -> {
                val scope = input as rs.c_2
                scope.a(qs.c_2.a, qs.d_2(3, null))
                scope.a(qs.a_2.a, w2_2(2, null, 2))
                Unit
            }
            17 -> {
                val validator = input as qs.t_2
                // Clears `c`, which kind 20 reads as `expectSuccess`, and adds one handler to `a`,
                // the list kind 20 installs as response validators.
                validator.c = false
                val handler = hc.c_2(2, null)
                validator.a.add(handler)
                Unit
            }
            18 -> {
                val scope = input as rs.c_2
                val pipeline = scope.a.h
                pipeline.f(us.b_2.g, ks.a_2(3, null))
                Unit
            }
            19 -> {
                val scope = input as rs.c_2
                scope.b as p1_2
                qs.q_2.a().g()
                Unit
            }
            20 -> {
                val scope = input as rs.c_2
                // Lists and the flag are read from the config when this block runs, so later
                // config changes are not seen by the installed handlers.
                val responseValidators = CollectionsKt.c0((scope.b as qs.t_2).a)
                val config = scope.b as qs.t_2
                val exceptionHandlers = CollectionsKt.c0(config.b)
                val expectSuccess = config.c
                scope.a(rs.k_2.a, v_2(expectSuccess, null))
                scope.a(rs.j_2.a, ks.a_2(responseValidators, null, 3))
                scope.a(m1_2.a, w_2(exceptionHandlers, null, 0))
                scope.a(j1_2.a, w_2(exceptionHandlers, null, 1))
                Unit
            }
            21 -> {
                val scope = input as rs.c_2
                // Weighted charsets are ordered by i0_2; charsets without a weight are ordered
                // separately by h0_2 below.
                val weightedCharsets = CollectionsKt.j0(i0_2(), t0_2.r((scope.b as d0_2).b) as Iterable<*>) as List<*>
                val config = scope.b as d0_2
                val responseCharsetFallback = config.c
                // charsets registered without an explicit weight
                val unweightedCharsets = ArrayList<Any?>()
                for (item in config.a) {
                    val charset = item as Charset
                    if (!config.b.containsKey(charset)) {
                        unweightedCharsets.add(item)
                    }
                }
                val sortedCharsets = CollectionsKt.j0(h0_2(), unweightedCharsets) as List<*>
                val builder = StringBuilder()
                for (charset in sortedCharsets) {
                    if (builder.length > 0) {
                        builder.append(",")
                    }
                    builder.append(gd.d_2.v(charset as Charset))
                }
                // Weighted entries come after every unweighted one, each as "name;q=value".
                for (entry in weightedCharsets) {
                    val pair = entry as Pair<*, *>
                    val charset = pair.first as Charset
                    val weight = (pair.second as Number).toFloat()
                    if (builder.length > 0) {
                        builder.append(",")
                    }
                    val weightValue = weight.toDouble()
                    // A weight outside 0..1, or NaN, fails this check with IllegalStateException.
                    check(0.0 <= weightValue && weightValue <= 1.0)
                    // The weight is scaled by 100 and passed to gv.c_2.b before dividing back by
                    // 100.
                    val rounded = gv.c_2.b(100 * weight) / 100.0
                    builder.append(gd.d_2.v(charset) + ";q=" + rounded)
                }
                // When no charset is registered at all, the header holds only the fallback
                // charset.
                if (builder.length == 0) {
                    builder.append(gd.d_2.v(responseCharsetFallback))
                }
                val acceptCharset = builder.toString()
                // Request charset priority is the first unweighted charset, then the first
                // weighted one, then UTF-8.
                val requestCharset = sortedCharsets.firstOrNull() as Charset?
                    ?: (weightedCharsets.firstOrNull() as Pair<*, *>?)?.first as Charset?
                    ?: Charsets.UTF_8
                scope.a(l1_2.a, f0_2(acceptCharset, requestCharset, null))
                scope.a(rs.m_2.a, g0_2(responseCharsetFallback, null))
                Unit
            }
            22 -> {
                val scope = input as rs.c_2
                scope.b as k0_2
                scope.a(rs.j_2.a, ks.a_2(scope, null, 4))
                Unit
            }
            23 -> {
                val scope = input as rs.c_2
                scope.a(u1_2.a, ks.a_2(scope, null, 5))
                Unit
            }
            24 -> {
                val scope = input as rs.c_2
                val config = scope.b as r0_2
                val shouldRetry = config.a
                val shouldRetryOnException = config.b
                val delayMillis = config.c
                val modifyRequest = config.d
                val maxRetries = config.f
                val delayFunction = config.e
                scope.a(rs.j_2.a, qs.t0_2(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, delayFunction, scope,
                    modifyRequest, null))
                Unit
            }
            25 -> {
                val scope = input as rs.c_2
                val config = scope.b as e1_2
                val a = config.a
                val b = config.b
                val c = config.c
                scope.a(rs.j_2.a, g1_2(a, b, c, null))
                Unit
            }
            26 -> {
                val scope = input as rs.c_2
                val agent = (scope.b as v1_2).a
                scope.a(rs.h_2.a, x1_2(agent, null))
                Unit
            }
            27 -> {
                input as com.brilabex.garvivo.android.ui.premium.other.q_2.b_2
                Unit
            }
            28 -> {
                input as androidx.compose.animation.d_2
                androidx.compose.animation.b_2.d(androidx.compose.animation.j_2.d(null, 3),
                    androidx.compose.animation.j_2.e(null, 3))
            }
            else -> input as Boolean
        }
    }
}
