/*
 * Draws one row of debug buttons, taking the row scope as p1, the composer as p2 and a flag Int as
 * p3. Each button's callback is a DebugTimeAction or c_2 instance built from context and status.
 * That callback is reused from composer.N() and rebuilt and handed to n0 only when an h check
 * reports true or the read value is the empty marker. Callbacks and labels go to ClickableLabel
 * with flags derived from p3, and the kinds set here select DebugTimeAction's branches.
 */
package app.blackfriday

import android.content.Context
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w1_2
import b2.y1
import app.dispatch5.BlackFridayRepository

/**
 * Content of the debug button rows. [kind] selects the row: 0 real time / before start,
 * 1 start / days left, 2 last day / ended, anything else banner and paywall actions.
 */
class TimerButtonRow(
    val kind: Int,
    val context: Context,
    val status: w1_2,
) : Function3 {
    /**
     * The two-argument form fixes kind at 3, which falls into the else branch with the banner and
     * paywall buttons.
     */
    constructor(context: Context, status: w1_2) : this(3, context, status)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This marker is compared by identity with each value read from N().
        val empty: o1_2 = p_2.a
        when (kind) {
            0 -> {
                val rowScope = p1 as y1
                var changed = p3 as Int
                val composer = p2 as t_2
                // If neither bit of 6 is set, 4 is added when f(rowScope) is true and 2 otherwise;
                // for changed 0 this gives 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(rowScope)) 4 else 2
                }
                // Masking with 0x13 keeps the bits worth 1, 2 and 16, and only the result 18 makes
                // the second argument false: changed 0x12 gives false, 0x14 gives true.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val realTimeChanged = composer.h(context)
                    var onRealTime = composer.N()
                    if (realTimeChanged || onRealTime === empty) {
                        onRealTime = DebugTimeAction(status, context, 3)
                        composer.n0(onRealTime)
                    }
                    // Keeps the 0xe bits of changed and sets 0x30: changed 0x14 gives 0x4 or 0x30,
                    // which is 0x34.
                    val labelFlags = (changed and 0xe) or 0x30
                    ClickableLabel(rowScope, "Real time", onRealTime as Function0<Unit>, composer, labelFlags)
                    val hourBeforeChanged = composer.h(context)
                    var onHourBefore = composer.N()
                    if (hourBeforeChanged || onHourBefore === empty) {
                        // Kind 4 targets one hour before the campaign start.
                        onHourBefore = DebugTimeAction(status, context, 4)
                        composer.n0(onHourBefore)
                    }
                    ClickableLabel(rowScope, "1 h before start", onHourBefore as Function0<Unit>, composer, labelFlags)
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val rowScope = p1 as y1
                var changed = p3 as Int
                val composer = p2 as t_2
                if ((changed and 6) == 0) {
                    // Written as a negation, but it adds the same bits as the other branches: 2
                    // when f(rowScope) is false, 4 when true.
                    changed = changed or if (!composer.f(rowScope)) 2 else 4
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val startChanged = composer.h(context)
                    var onStart = composer.N()
                    if (startChanged || onStart === empty) {
                        // Kinds 1 and 2 target five seconds after the start and 3d 14h 22m before
                        // the end; the button label shortens the latter to 3d 14h.
                        onStart = DebugTimeAction(status, context, 1)
                        composer.n0(onStart)
                    }
                    val labelFlags = (changed and 0xe) or 0x30
                    ClickableLabel(rowScope, "Start", onStart as Function0<Unit>, composer, labelFlags)
                    val daysLeftChanged = composer.h(context)
                    var onDaysLeft = composer.N()
                    if (daysLeftChanged || onDaysLeft === empty) {
                        onDaysLeft = DebugTimeAction(status, context, 2)
                        composer.n0(onDaysLeft)
                    }
                    ClickableLabel(rowScope, "3d 14h left", onDaysLeft as Function0<Unit>, composer, labelFlags)
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val rowScope = p1 as y1
                var changed = p3 as Int
                val composer = p2 as t_2
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(rowScope)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val lastDayChanged = composer.h(context)
                    var onLastDay = composer.N()
                    if (lastDayChanged || onLastDay === empty) {
                        // Kinds 5, 6 and 7 target 23:59:50 before endTime, 30 seconds before it
                        // and 60 seconds after it.
                        onLastDay = DebugTimeAction(status, context, 5)
                        composer.n0(onLastDay)
                    }
                    val labelFlags = (changed and 0xe) or 0x30
                    ClickableLabel(rowScope, "23:59:50 left", onLastDay as Function0<Unit>, composer, labelFlags)
                    val secondsLeftChanged = composer.h(context)
                    var onSecondsLeft = composer.N()
                    if (secondsLeftChanged || onSecondsLeft === empty) {
                        onSecondsLeft = DebugTimeAction(status, context, 6)
                        composer.n0(onSecondsLeft)
                    }
                    ClickableLabel(rowScope, "30 s left", onSecondsLeft as Function0<Unit>, composer, labelFlags)
                    val endedChanged = composer.h(context)
                    var onEnded = composer.N()
                    if (endedChanged || onEnded === empty) {
                        onEnded = DebugTimeAction(status, context, 7)
                        composer.n0(onEnded)
                    }
                    ClickableLabel(rowScope, "Ended", onEnded as Function0<Unit>, composer, labelFlags)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val rowScope = p1 as y1
                var changed = p3 as Int
                val composer = p2 as t_2
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(rowScope)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // Kotlin's or on Booleans evaluates both sides, so both h calls run on every
                    // pass; with || the second would be skipped whenever the first was true.
                    val expandChanged = composer.h(BlackFridayRepository) or composer.h(context)
                    var onExpand = composer.N()
                    if (expandChanged || onExpand === empty) {
                        // Uses DebugTimeAction's kind-first constructor; kind 8 calls
                        // setBannerCollapsed(false) and reports getInactiveReason.
                        onExpand = DebugTimeAction(8, context, status)
                        composer.n0(onExpand)
                    }
                    val labelFlags = (changed and 0xe) or 0x30
                    ClickableLabel(rowScope, "Expand banner", onExpand as Function0<Unit>, composer, labelFlags)
                    val collapseChanged = composer.h(BlackFridayRepository) or composer.h(context)
                    var onCollapseEnd = composer.N()
                    if (collapseChanged || onCollapseEnd === empty) {
                        // Kind 9 has no branch of its own in DebugTimeAction and falls into its
                        // else branch, which shifts the clock relative to collapsedAt.
                        onCollapseEnd = DebugTimeAction(9, context, status)
                        composer.n0(onCollapseEnd)
                    }
                    ClickableLabel(rowScope, "Collapse ends in 10 s", onCollapseEnd as Function0<Unit>, composer, labelFlags)
                    // Unlike the two banner buttons, the paywall callbacks are rebuilt only on the
                    // h(context) check, not on BlackFridayRepository.
                    val bannerPaywallChanged = composer.h(context)
                    var onBannerPaywall = composer.N()
                    if (bannerPaywallChanged || onBannerPaywall === empty) {
                        onBannerPaywall = com.moloco.sdk.internal.error.crash.delivery.c_2(context, 5)
                        composer.n0(onBannerPaywall)
                    }
                    ClickableLabel(rowScope, "Paywall: banner", onBannerPaywall as Function0<Unit>, composer, labelFlags)
                    val pushPaywallChanged = composer.h(context)
                    var onPushPaywall = composer.N()
                    if (pushPaywallChanged || onPushPaywall === empty) {
                        // Same c_2 type as the banner paywall button, built with 6 instead of 5.
                        onPushPaywall = com.moloco.sdk.internal.error.crash.delivery.c_2(context, 6)
                        composer.n0(onPushPaywall)
                    }
                    ClickableLabel(rowScope, "Paywall: push", onPushPaywall as Function0<Unit>, composer, labelFlags)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
