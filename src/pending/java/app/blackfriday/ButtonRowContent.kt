/*
 * Fills a RowArea scope with two debug buttons, "Reset pushes" and "Reset everything". Each
 * button's click action is kept in the composer slot and rebuilt only when h reports a change for
 * BlackFridayRepository or the context, or when the slot still holds the p_2.a marker. The first
 * action is a ResetPushesAction over context and counterState, and the second also takes the three
 * stores.
 */
package app.blackfriday

import android.content.Context

import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.y1

import functions.TriFunction

import layouts.RowArea

import app.dispatch5.BlackFridayRepository

/**
 * counterState goes to both actions, while the three stores reach only the reset-everything
 * action.
 */
class ButtonRowContent(
    @JvmField val context: Context,
    @JvmField val counterState: w1_2,
    @JvmField val firstStore: y1,
    @JvmField val secondStore: y1,
    @JvmField val thirdStore: y1,
) : TriFunction {
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        val rowArea = scope as RowArea
        val composerImpl = composer as t_2
        var flags = changed as Int
        // When bits 0x6 are clear, one of them is set from f(rowArea): 4 when f returns true and 2
        // otherwise, so flags 0 with a true result becomes 4.
        if ((flags and 6) == 0) {
            flags = flags or if (composerImpl.f(rowArea)) 4 else 2
        }
        // With flags 18 the second argument is false, because bits 0x13 then equal 18.
        if (composerImpl.S(flags and 1, (flags and 0x13) != 18)) {
            val context = this.context
            // Kotlin's Boolean or does not short-circuit, so h is called for both values even when
            // the first returns true.
            val pushesChanged = composerImpl.h(BlackFridayRepository) or composerImpl.h(context)
            var resetPushes = composerImpl.N()
            val counterState = this.counterState
            val empty = p_2.a
            if (pushesChanged || resetPushes === empty) {
                resetPushes = ResetPushesAction(0, context, counterState)
                composerImpl.n0(resetPushes)
            }
            // buttonFlags keeps bits 0xe of flags and adds 0x30; for example, flags 4 gives 0x34,
            // and both buttons receive this same value.
            val buttonFlags = (flags and 0xe) or 0x30
            DebugScreen.ActionButton(
                rowArea,
                "Reset pushes",
                resetPushes as Function0<*>,
                composerImpl,
                buttonFlags,
            )
            val everythingChanged = composerImpl.h(BlackFridayRepository) or composerImpl.h(context)
            var resetEverything = composerImpl.N()
            // As with the first button, a cached action is reused unless a change was reported or
            // the slot is empty.
            if (everythingChanged || resetEverything === empty) {
                val action = com.unity3d.ads.core.domain.e_2(
                    context,
                    counterState,
                    this.firstStore,
                    this.secondStore,
                    this.thirdStore,
                )
                composerImpl.n0(action)
                resetEverything = action
            }
            DebugScreen.ActionButton(
                rowArea,
                "Reset everything",
                resetEverything as Function0<*>,
                composerImpl,
                buttonFlags,
            )
        } else {
            composerImpl.V()
        }
        return Unit
    }
}
