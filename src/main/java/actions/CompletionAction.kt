package actions

import com.brilabex.garvivo.android.zone.ZoneAllActivity
import io.reactivex.functions.Action

/**
 * Runs once a stored change has completed. Kind 17: a zone removal was saved, so the all-zones
 * screen ([owner]) rebuilds its list; [payload] is the group that changed.
 */
class CompletionAction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Action {
    override fun run() {
        if (kind == 17) {
            (owner as ZoneAllActivity).reloadZones()
        }
    }
}
