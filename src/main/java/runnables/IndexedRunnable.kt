package runnables

import android.view.animation.OvershootInterpolator
import app.camera2.ZoneMoreAnimation
import com.brilabex.garvivo.android.zone.ZoneActivity

/**
 * A posted step whose [kind] picks the action. Kind 2: once the zone screen's new layout params
 * are applied, slides its basic settings panel by its own height, up when [flag] (showing) is set
 * and down when hiding; once hidden, the more button goes back to the bottom (ZoneMoreAnimation).
 */
class IndexedRunnable(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val panel = (owner as ZoneActivity).basicSettingsLayout
                val offset = if (flag) -panel.height else panel.height
                ZoneMoreAnimation(this, panel, offset, OvershootInterpolator())
            }
        }
    }
}
