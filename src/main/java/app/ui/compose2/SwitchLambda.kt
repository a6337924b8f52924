/*
 * Packs many small, unrelated callbacks into one Function1, picked by an index fixed at
 * construction. The callbacks include boolean pass-through, label padding, key/value formatting,
 * content fade transitions, logging hooks and length lookup. Each call runs only the branch for
 * caseIndex. Branches that only log or check the argument return Unit, and the rest return their
 * computed value.
 */
package app.ui.compose2

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.brilabex.garvivo.android.support.SupportHandler
import com.brilabex.garvivo.android.support.SupportProvider
import debuglog.DebugLogger
import kotlin.text.isBlank

/**
 * One function object dispatching on caseIndex. Each case casts p1 to its own type, so a
 * mismatched argument throws ClassCastException, and any other index falls to the else branch,
 * which needs a Long.
 */
class SwitchLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                return p1 as Boolean
            }

            2 -> {
                // Blank labels become four spaces when shorter than four, so "" or "ab " gives "
                // ", while a blank of six spaces is returned unchanged. Non-blank labels get four
                // leading spaces, so "Menu" gives "    Menu".
                var label = p1 as String
                label =
                    if (label.isBlank()) {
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
                // A pair like ("id", 7) gives "id=7", while ("id", null) gives just "id". A
                // non-String first element throws.
                val pair = p1 as Pair<*, *>
                val key = pair.first as String
                val value = pair.second
                return if (value != null)
                    "$key=$value"
                else
                    key
            }

            6 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Unlike cases 17 and 18, which use the default fade specs, both fades here run
                // for 400 ms at once.
                return fadeIn(tween(400)) togetherWith fadeOut(tween(400))
            }

            7 -> {
                // The throwable may be null, so this warning can be logged without a stack trace.
                Log.w("FsmPushInstanceIdImpl", "unregister failed", p1 as Throwable?)
                return Unit
            }

            9 -> {
                return (p1 as CharSequence).length
            }

            11 -> {
                p1 as Void?
                DebugLogger.logLocation("ActivityRecognizer: User activity recognition has started")
                return Unit
            }

            12 -> {
                // These Unit branches still cast, so a wrong argument type throws rather than
                // being ignored.
                p1 as Long
                return Unit
            }

            13 -> {
                p1 as List<*>?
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
