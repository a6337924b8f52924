/*
 * Asks before a zone is removed: the cancelable dialog runs ZoneRemoveClickListener with the
 * activity, the adapter's group and the zone only on OK, while Cancel or dismissing it does
 * nothing.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import app.camera2.ZoneListAdapter
import billing.ZoneRemoveClickListener
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.Zone

/** A zone's delete button in the all-zones list: asks first, then removes the zone from its group. */
class ZoneRemoveListener(@JvmField val adapter: ZoneListAdapter, @JvmField val zone: Zone) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity
        // The placeholder "%1\$@" is replaced as plain text rather than formatted, and a null Name
        // leaves it empty.
        AlertDialog.Builder(activity).setCancelable(true).setTitle(R.string.map_menu_zones)
            .setMessage(activity.getString(R.string.zoneList_removeZoneQuestion).replace("%1\$@", zone.Name ?: ""))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, ZoneRemoveClickListener(activity, adapter.group, zone))
            .show()
    }
}
