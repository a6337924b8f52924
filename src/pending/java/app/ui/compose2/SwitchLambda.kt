package app.ui.compose2

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.push.PushNotifications
import com.brilabex.garvivo.android.support.SupportHandler
import com.brilabex.garvivo.android.support.SupportProvider
import debuglog.DebugLogger
import debuglog.LogLevel
import kotlin.text.isBlank
import logging.ErrorLogger
import x4.l0

/**
 * One function object dispatching on caseIndex. Each case casts p1 to its own type, so a
 * mismatched argument throws ClassCastException, and any index above 28 falls to the else branch,
 * which needs a Long.
 */
class SwitchLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                return p1 as Boolean
            }

            1 -> {
                val error = p1 as Throwable
                LogLevel.FL_DEBUG_LOGGER
                ErrorLogger.e(" insertGroups error = ", error.message)

                return Unit
            }

            2 -> {
                var label = p1 as String
                label =
                    if (label.isBlank()) {
                        // Blank labels shorter than 4 become four spaces and longer blank ones
                        // stay as they are; non-blank labels get a four-space prefix, e.g. "" -> "
                        // " and "ab" -> "    ab".
                        if (label.length < 4)
                            "    "
                        else label
                    } else
                        "    " + label
                return label
            }

            3 -> {
                return p1 as Boolean
            }

            4 -> {
                val pair = p1 as Pair<*, *>
                val key = pair.first as String
                val value = pair.second
                // Pair("a", 1) gives "a=1"; a null value drops the "=" entirely, so Pair("a",
                // null) gives "a".
                return if (value != null)
                    "$key=$value"
                else
                    key
            }

            5 -> {
                //On insert groups error;
                val error = p1 as Throwable
                LogLevel.FL_DEBUG_LOGGER
                ErrorLogger.e("ScanQrInviteActivity insertGroups error = ", error.message)
                return Unit
            }

            6 -> {
                p1 as AnimatedContentTransitionScope<*>
                return fadeIn(tween(400)) togetherWith fadeOut(tween(400))
            }

            7 -> {
                Log.w("FsmPushInstanceIdImpl", "unregister failed", p1 as Throwable?)
                return Unit
            }

            8 -> {
                p1 as Throwable?
                PushNotifications.Companion
                return Unit
            }

            9 -> {
                // Length in UTF-16 chars, not code points.
                return (p1 as CharSequence).length
            }

            10 -> {
                return (p1 as ks.x_2).a.length
            }

            11 -> {
                p1 as Void?
                DebugLogger.logLocation("ActivityRecognizer: User activity recognition has started")
                return Unit
            }

            12 -> {
                // This case and the similar ones below only check p1's type and discard it.
                p1 as Long
                return Unit
            }

            13 -> {
                p1 as List<*>?
                return Unit
            }

            14 -> {
                p1 as x4.n_2?
                return Unit
            }

            15 -> {
                p1 as Void?
                DebugLogger.logLocation("SignificationChange: Significant change updated")
                return Unit
            }

            16 -> {
                p1 as SupportProvider.Event
                SupportHandler
                return Unit
            }

            17 -> {
                p1 as AnimatedContentTransitionScope<*>
                return fadeIn() togetherWith fadeOut()
            }

            18 -> {
                p1 as AnimatedContentTransitionScope<*>
                return fadeIn() togetherWith fadeOut()
            }

            19 -> {
                val entry = p1 as Map.Entry<*, *>
                return os.j_2((entry.key as os.e_2).a, entry.value)
            }

            20 -> {
                val entry = p1 as Map.Entry<*, *>
                return os.j_2(pd.a_2.i(entry.key as String), entry.value)
            }

            21 -> {
                return (p1 as os.e_2).a
            }

            22 -> {
                return pd.a_2.i(p1 as String)
            }

            23 -> {
                val packedValue = p1 as n3.e_2
                val packed = packedValue.a
                // Unpack the two floats unless the value is the unspecified sentinel
                return if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L)
                    // Inverse of case 24: the high 32 bits give the first float and the low 32
                    // bits the second.
                    t1.n_2(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((packedValue.a and 0xffffffffL).toInt())
                    )
                else
                    q2.k0_2.a
            }

            24 -> {
                val v = p1 as t1.n_2
                // Pack both floats into one long: first in the high half, second in the low half
                val packed = (v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffffffffL)
                return n3.e_2(packed)
            }

            25 -> {
                p1 as l0?
                return Unit
            }

            26 -> {
                p1 as Throwable?
                return Unit
            }

            27 -> {
                p1 as Throwable?
                return Unit
            }

            28 -> {
                p1 as Throwable?
                return Unit
            }

            else -> return (p1 as Long) > 0
        }
    }
}
