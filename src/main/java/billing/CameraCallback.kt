package billing

import android.content.Intent
import com.brilabex.garvivo.android.zone.ZoneActivity

/**
 * A tap on a zone of the zone list (kind 0): the zone opens for editing in ZoneActivity with its
 * group. owner is the ZonesAdapter and arg the zone.
 */
class CameraCallback(val kind: Int, val owner: Any?, val arg: Any?) : ZoneActionListener {
    override fun onAction() {
        val adapter = owner as ZonesAdapter
        val zone = arg as com.brilabex.garvivo.android.data.model.Zone
        adapter.activity.startActivity(
            Intent(adapter.activity, ZoneActivity::class.java)
                .putExtra("com.brilabex.garvivo.android.EXTRA_GROUP", adapter.group.id)
                .putExtra("com.brilabex.garvivo.android.EXTRA_NAME", zone.Name)
        )
    }

    /** The object the callback acts for (owner), as the camera callbacks name it. */
    val receiver: Any?
        get() = owner

    /** The callback's argument (arg), as the camera callbacks name it. */
    val argument: Any?
        get() = arg
}
