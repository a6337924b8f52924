package runnables

import android.view.animation.OvershootInterpolator
import com.brilabex.garvivo.android.utils.MarginAnimation
import com.brilabex.garvivo.android.zone.ZoneActivity

/**
 * A posted step whose [kind] picks the action. Kind 2: once the zone screen's new layout params
 * are applied, slides its basic settings panel by its own height, up when [flag] (showing) is set
 * and down when hiding.
 */
class IndexedRunnable(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val panel = (owner as ZoneActivity).basicSettingsLayout
                val offset = if (flag) -panel.height else panel.height
                MarginAnimation(panel, 0, 0, 0, offset, OvershootInterpolator(), 250L)
            }
        }
    }
}
