/*
 * Performs one debug step per invoke. Most kinds compute a target instant from
 * BlackFridayCampaign's start or end time and pass it with a label to setTimeOffset. The others
 * write prefs or repository state directly and report through bumpAndToast. Nothing is held
 * between calls apart from the constructor values, so campaign times and banner state are read
 * fresh on every click.
 */
package app.blackfriday

import android.content.Context
import androidx.compose.runtime.w1_2
import app.promo.BlackFridayCampaign
import app.promo.PurchasePrefs
import java.time.Duration
import java.time.Instant
import app.dispatch5.BlackFridayRepository

/**
 * Debug actions that shift the campaign clock or change the banner state; [kind] selects the action.
 */
class DebugTimeAction(
    val status: w1_2,
    val context: Context,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Holds the same fields with kind first; TimerButtonRow uses this order for kinds 8 and 9.
     */
    constructor(kind: Int, context: Context, status: w1_2) : this(status, context, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                // All pushes are reset before the single bumpAndToast call, so the message comes
                // after every reset.
                for (push in BlackFridayCampaign.pushes) {
                    BlackFridayRepository.resetPush(push.id)
                }
                bumpAndToast(status, context, "Pushes can come again")
            }

            1 -> {
                val instant = BlackFridayCampaign.startTime().plusSeconds(5L)
                setTimeOffset(status, context, instant, "start")
            }

            2 -> {
                // P3DT14H22M is 3 days 14 hours 22 minutes, so the target is 310920 seconds before
                // endTime.
                val instant = BlackFridayCampaign.endTime().minus(Duration.parse("P3DT14H22M"))
                setTimeOffset(status, context, instant, "3d 14h 22m left")
            }

            3 -> {
                // Reset the clock offset to real time
                val editor = PurchasePrefs.prefs.edit()
                // Writes 0 directly instead of calling setTimeOffset, so no target instant is
                // computed for this kind.
                editor.putLong("time_offset_ms", 0L)
                editor.apply()
                bumpAndToast(status, context, "Real time")
            }

            4 -> {
                val instant = BlackFridayCampaign.startTime().minus(Duration.ofHours(1L))
                setTimeOffset(status, context, instant, "before the start")
            }

            5 -> {
                // PT23H59M50S is 86390 seconds, ten seconds short of a full day before endTime.
                val instant = BlackFridayCampaign.endTime().minus(Duration.parse("PT23H59M50S"))
                setTimeOffset(status, context, instant, "less than 24 h")
            }

            6 -> {
                val instant = BlackFridayCampaign.endTime().minusSeconds(30L)
                setTimeOffset(status, context, instant, "30 s left")
            }

            7 -> {
                val instant = BlackFridayCampaign.endTime().plusSeconds(60L)
                setTimeOffset(status, context, instant, "ended")
            }

            8 -> {
                BlackFridayRepository.setBannerCollapsed(false)
                // A null reason selects the expanded message; any other value is appended to the
                // hidden message.
                val reason = getInactiveReason()
                bumpAndToast(
                    status,
                    context,
                    if (reason == null) "Expanded, go back to the main screen" else "The banner is hidden: " + reason
                )
            }

            else -> {
                // Kind 9 and any unlisted kind end up here; without a stored collapsedAt,
                // setTimeOffset is not called.
                val collapsedAt = BlackFridayRepository.bannerState.collapsedAt.value as Instant?
                if (collapsedAt == null) {
                    bumpAndToast(status, context, "Collapse the banner first (\u2715 on the main screen)")
                } else {
                    // Move the clock to 10 s before the collapsed banner comes back
                    val instant = collapsedAt.plus(BlackFridayCampaign.longGap).minusSeconds(10L)
                    // With, say, a two-hour longGap and a collapse at 12:00:00, the target is
                    // 13:59:50.
                    setTimeOffset(status, context, instant, "the banner expands in 10 s")
                }
            }
        }
    }
}
