/*
 * Runs one of a few small actions when invoked, chosen by the integer code a and applied to the
 * values b and c. Code 8 passes c, as a String, to the callback in b. Code 21 treats b as a
 * Context and c as a PushWave, and either shows a toast or posts a notification. Any other code
 * passes c, as a LogLevel, to the callback in b.
 */
package androidx.compose.foundation.lazy.layout

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.y1
import androidx.fragment.app.Fragment

import app.blackfriday2.BlackFridayNotifications
import app.logger.LogFilterPreset
import app.logger.LogLevel
import app.promo.PushWave


import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Dispatches to one of several small callbacks, chosen by [a], that work on [b] and [c].
 */
class t1_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
) : Function0<Any?> {

    /**
     * Each branch casts b and c to the types its code expects, so a mismatch throws
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(): Any? {
        val b = b
        val c = c

        // Codes other than 8 and 21 fall into the last branch, so b must be a one-argument
        // callback and c a LogLevel there.
        return when (a) {
            8 -> {
                val f = b as Function1<Any?, Any?>
                f.invoke(c as String)
                Unit
            }

            21 -> {
                val ctx = b as Context
                val wave = c as PushWave

                val reason = BlackFridayNotifications.getDisabledReason(ctx)
                // A non-null reason blocks posting, and the user sees that reason in a short toast
                // instead.
                if (reason != null) {
                    val message = "Not shown: $reason"
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                } else {
                    BlackFridayNotifications.postNotification(ctx, wave)
                }
                Unit
            }

            else -> {
                (b as Function1<Any?, Any?>).invoke(c as LogLevel)
                Unit
            }
        }
    }
}
