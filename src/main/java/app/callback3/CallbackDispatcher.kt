/*
 * Lets one class serve as several callbacks, each instance behaving as the kind fixed at
 * construction chooses. accept logs a Throwable in one of three ways or drops it, h applies insets
 * to a view's padding or height, and createExtractors returns a new one-element array whatever the
 * kind.
 */
package app.callback3

import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import debug.DebugLogger
import io.reactivex.functions.Consumer
import logging.logDebugInfo
import logging.logFlError
import o6.t1_2
import o6.z_2
import we.o_2
import we.r_2

/** Shared callback whose behaviour is chosen by [kind]. */
class CallbackDispatcher(private val kind: Int) : Consumer<Any?>, r_2, z_2 {

    // The function argument is not used.
    constructor(kind: Int, function: Function1<*, *>?) : this(kind)

    companion object {
        @JvmStatic
        fun getSocManufacturer(): String {
            return Build.SOC_MANUFACTURER
        }
    }

    override fun accept(value: Any?) {
        // Kinds 0 and 2 hand the throwable to logFlError, kind 1 logs only its message as debug
        // info, and other kinds drop it.
        when (kind) {
            0 -> {
                val throwable = value as Throwable
                logFlError("insertGroups error = ${throwable.message}", throwable)
            }
            1 -> {
                val throwable = value as Throwable
                DebugLogger.FL_DEBUG_LOGGER.logDebugInfo(
                    " insertGroups error = ${throwable.message}"
                )
            }
            2 -> {
                val throwable = value as Throwable
                logFlError(
                    "PhoneContactsPickerActivity",
                    throwable
                )
            }
            else -> {
                // Errors of the remaining kinds are ignored.
                value as Throwable
            }
        }
    }

    override fun createExtractors(): Array<o_2> {
        return arrayOf(ze.b_2())
    }

    override fun h(
        v: View,
        insets: t1_2
    ): t1_2 {
        // Every branch returns insets unchanged; kinds 5 to 7 set side padding, kind 8 resizes the
        // view, and any other kind replaces only the right padding.
        return when (kind) {
            5 -> {
                val barInsets = insets.a.g(519)
                val imeInsets = insets.a.g(8)
                v.setPadding(barInsets.a, v.paddingTop, barInsets.c, imeInsets.d)
                insets
            }
            6 -> {
                val barInsets = insets.a.g(519)
                v.setPadding(0, 0, 0, barInsets.d)
                insets
            }
            7 -> {
                val barInsets = insets.a.g(519)
                v.setPadding(
                    barInsets.a,
                    v.paddingTop,
                    barInsets.c,
                    v.paddingBottom
                )
                insets
            }
            8 -> {
                val statusHeight = insets.a.g(1).b
                // The cast throws unless the view's layout params are ConstraintLayout ones, as
                // they are for a child of a ConstraintLayout.
                val params = v.layoutParams as ConstraintLayout.LayoutParams
                params.height = statusHeight
                v.layoutParams = params
                v.requestLayout()
                insets
            }
            else -> {
                val barInsets = insets.a.g(519)
                v.setPadding(v.paddingLeft, v.paddingTop, barInsets.c, v.paddingBottom)
                insets
            }
        }
    }
}
