/*
 * Every kind except 6 asserts a non-null state with !! and throws on null; kind 6 uses ?. and does
 * nothing then. Most kinds cast the argument and write a value into state, returning Unit. Kind 7
 * and the else branch instead treat the state's current value as a callback, and only the else
 * branch returns a result, a Float.
 */
package app.arrival

import androidx.compose.runtime.a2_2

// Shared callback that writes its argument, or a value derived from it, into a state; kind selects the variant.
class StateSetter(
    @JvmField val state: a2_2?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // Kinds 0, 1 and 2 run identical bodies, as do 8, 9 and 10, so within each group they
        // differ only in the number.
        when (kind) {
            0 -> {
                val coordinates = p0 as f4.v_2
                state!!.value = e5.r_2(coordinates.g())
                return Unit
            }
            1 -> {
                val coordinates = p0 as f4.v_2
                state!!.value = e5.r_2(coordinates.g())
                return Unit
            }
            2 -> {
                val coordinates = p0 as f4.v_2
                state!!.value = e5.r_2(coordinates.g())
                return Unit
            }
            3 -> {
                val size = (p0 as e5.r_2).a
                state!!.value = e5.r_2(size)
                return Unit
            }
            4 -> {
                val s = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2(p0 as Boolean)
                state!!.value = s
                return Unit
            }

            5 -> {
                val substitution = p0 as androidx.compose.foundation.text.modifiers.a_2.a_3
                val value: s4.c_2 = if (substitution.c) substitution.b else substitution.a
                state!!.value = value
                return Unit
            }

            6 -> {
                val list = p0 as List<*>
                state?.value = list
                return Unit
            }

            // Here the state holds a callback rather than data: the offset is handed to it and its
            // result is dropped.
            7 -> {
                val offset = p0 as n3.e_2
                (state!!.value as Function1<Any?, Any?>).invoke(offset)
                return Unit
            }

            8 -> {
                state!!.value = p0 as f4.v_2
                return Unit
            }

            9 -> {
                state!!.value = p0 as f4.v_2
                return Unit
            }

            10 -> {
                state!!.value = p0 as f4.v_2
                return Unit
            }

            11 -> {
                val c = p0 as q3.c_2
                // The state must hold a Boolean; a false value leaves the argument untouched after
                // its cast.
                if (state!!.value as Boolean) {
                    (c as h4.m0_2).a()
                }
                return Unit
            }

            else -> {
                // Reached by any kind outside 0 to 11, e.g. 12; a non-Float argument or a
                // non-Number result throws ClassCastException.
                val f = p0 as Float
                return ((state!!.value as Function1<Any?, Any?>).invoke(f) as Number).toFloat()
            }
        }
    }
}
