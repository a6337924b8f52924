package runnables

import android.view.animation.OvershootInterpolator
import billing.ButtonMoreAnimation
import com.brilabex.garvivo.android.zone.ZoneActivity
import holders.StateHolder

/**
 * A posted step whose [kind] picks the action. Kind 2: once the zone screen's new layout params
 * are applied, slides its basic settings panel by its own height, up when showing ([visible]) and
 * down when hiding; a hidden panel is then pinned to the bottom (ButtonMoreAnimation).
 */
class IndexedRunnable(@JvmField val kind: Int, owner: Any?, flag: Boolean) : StateHolder(owner, flag), Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val panel = (owner as ZoneActivity).basicSettingsLayout
                val offset = if (visible) -panel.height else panel.height
                ButtonMoreAnimation(this, panel, offset, OvershootInterpolator())
            }
        }
    }
}
