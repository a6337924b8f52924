/*
 * Wraps one captured string in a one-argument function whose behaviour is picked by an integer
 * opcode fixed at construction. Each opcode casts the input to its own type, then passes the
 * string to calls on it, compares the input with it, or logs it. Any opcode not listed treats the
 * input as a list of response envelopes and decodes the first one.
 */
package com.moloco.sdk.internal.error.crash.data.network

import api.ApiClient2
import api.ApiResponseEnvelope
import com.google.gson.JsonElement
import com.brilabex.garvivo.android.data.api.ResponseBase
import ks.q_2
import p4.a0_2
import p4.n_2
import java.io.IOException

internal class MultiActionFunction(private val argument: String, private val opcode: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val ctx = argument
        return when (opcode) {
            0 -> {
                (p1 as q_2).e("X-Sentry-Auth", ctx); Unit
            }
            1 -> {
                val c = p1 as n_2; a0_2.b(c, ctx); a0_2.d(c, ctx); Unit
            }
            2 -> {
                (p1 as q_2).e("Content-Encoding", ctx); Unit
            }
            // True only when the pair's first element equals the argument.
            3 -> (p1 as Pair<String, *>).first == ctx
            4 -> p1 as String == ctx
            5 -> {
                ow.c_2.a.a("[FL_DEBUG_LOGGER] User support info uploaded successfully: $ctx"); Unit
            }
            6 -> { val c = p1 as n_2; a0_2.b(c, ctx); a0_2.c(c, p4.j_2.g); Unit }
            7 -> {
                (p1 as y8.b_2).w(ctx); Unit
            }
            8 -> { val c = p1 as n_2; a0_2.b(c, ctx); a0_2.c(c, p4.j_2.g); Unit }
            9 -> {
                (p1 as n_2).e(p4.x_2.K, ctx); Unit
            }
            10 -> { val c = p1 as n_2; a0_2.b(c, ctx); a0_2.c(c, p4.j_2.g); Unit }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val envelopes = p1 as List<ApiResponseEnvelope<*>>
                // Throws IOException on an empty list, so the index below is never out of range.
                if (envelopes.isEmpty()) {
                    throw IOException("Empty response from server")
                }
                val envelope = envelopes[0]
                if (envelope.call != ctx) {
                    throw IOException("Method name mismatch: expected $ctx, got ${envelope.call}")
                }
                // Resolves the response class by name, e.g. argument Foo loads
                // com.brilabex.garvivo.android.data.api.FooResponse; an unknown name throws
                // ClassNotFoundException.
                val clazz = Class.forName("com.brilabex.garvivo.android.data.api.${ctx}Response")
                ApiClient2.gson.fromJson(envelope.data as JsonElement, clazz as Class<Any>) as ResponseBase
            }
        }
    }
}
