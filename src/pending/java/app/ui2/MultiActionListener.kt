/*
 * Takes one of two listener roles, chosen by kind. As an event callback it passes value to a
 * player listener for kind 0, or records it as a discontinuity on a stats tracker for any other
 * kind. As a window-insets listener it adds value to the bottom inset and sets the result as
 * bottom padding. The secondary constructor keeps only value and sets kind to 1, so those
 * instances take the tracker path.
 */
package app.ui2

import android.view.View
import app.analytics.PlaybackEventInfo
import app.analytics.PlaybackStatsTracker
import app.insets.InsetsWrapper
import app.insets.OnApplyWindowInsetsListener
import app.util.ListenerEvent

class MultiActionListener(private val value: Int, private val kind: Int) : ListenerEvent, OnApplyWindowInsetsListener {

    @Suppress("UNUSED_PARAMETER")
    constructor(
        eventInfo: PlaybackEventInfo,
        value: Int,
        oldPosition: PlayerPosition,
        newPosition: PlayerPosition
    ) : this(value, 1)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as PlayerListener).onRepeatModeChanged(value)
            else -> {
                val l = p1 as PlaybackStatsTracker
                if (value == 1) {
                    // Reason 1 also sets the flag; other reasons leave the flag unchanged and only
                    // overwrite the reason.
                    l.discontinuityFlag = true
                }
                l.discontinuityReason = value
            }
        }
    }
    override fun onApplyWindowInsets(v: View, insets: InsetsWrapper): InsetsWrapper {
        when (kind) {
            2 -> {
                val navigationInsets = insets.windowInsets.getInsets(519)
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, value + navigationInsets.bottom)
            }
            3 -> {
                val keyboardInsets = insets.windowInsets.getInsets(8)
                val navigationInsets = insets.windowInsets.getInsets(519)
                // Kind 3 and the else branch compute the same result: value plus the larger bottom
                // inset. For example, value 16, navigation 48 and keyboard 300 give bottom padding
                // 316.
                v.setPadding(
                    v.paddingLeft, v.paddingTop, v.paddingRight, value + maxOf(
                        navigationInsets.bottom,
                        keyboardInsets.bottom
                    )
                )
            }
            else -> {
                val keyboardInsets = insets.windowInsets.getInsets(8)
                val navigationInsets = insets.windowInsets.getInsets(519)
                v.setPadding(
                    v.paddingLeft, v.paddingTop, v.paddingRight, value + maxOf(
                        navigationInsets.bottom,
                        keyboardInsets.bottom
                    )
                )
            }
        }
        return insets
    }
}
