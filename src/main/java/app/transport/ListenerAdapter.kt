/*
 * Adapts one wrapped object to both a map camera callback and a zone action listener, casting it
 * to whatever type each callback expects. onAction works on a zones adapter's activity and group,
 * and onFinish works on a locate action whose receiver runs the locator. A wrapped object of the
 * wrong type fails with a cast exception when the callback runs. The companion caches one
 * reflective GhostView class lookup that all instances share.
 */
package app.transport

import android.content.Intent
import android.util.Log
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import java.io.FileNotFoundException
import java.lang.reflect.Method
import kotlin.Pair

class ListenerAdapter : com.google.android.gms.maps.GoogleMap.CancelableCallback, billing.ZoneActionListener {
    @JvmField
    var wrapped: Any? = null

    // Selects which wrapped object the shared callbacks work on.
    @JvmField
    val kind: Int
    constructor(wrapped: Any?, kind: Int) {
        this.kind = kind
        this.wrapped = wrapped
    }

    override fun onAction() {
        val orientationFloat = `wrapped` as billing.ZonesAdapter
        val waypoint: ZoneAllActivity = orientationFloat.activity
        val group: MemberGroup = orientationFloat.group

        waypoint.loading = false

        waypoint.supportInvalidateOptionsMenu()
        waypoint.adapter.notifyDataSetChanged()

        // Non-premium users at or over the free limit get the premium screen instead. For example,
        // with a limit of 3 and 3 zones, 3 <= 3 holds, and the return stops the zone screen from
        // also opening.
        if (!billing2.BillingManager.isPremium() && (waypoint as com.brilabex.garvivo.android.BaseActivity).getSession().getUser().FreeZonesLimit <= group.zones.size) {
            waypoint.startActivityForResult(PremiumActivity.newInstance(waypoint, premium.PremiumReason.LOCK), 19501)
            return
        }
        waypoint.startActivity(Intent(waypoint, ZoneActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUP", group.id))
    }

    override fun onCancel() {
        `wrapped` as listeners.LocateAction
    }

    override fun onFinish() {
        // The second element of the argument pair is the target handed to the locator.
        val action = `wrapped` as listeners.LocateAction
        (action.receiver as PseudoUserLocateActivity).locator.locate((action.argument as Pair<*, *>).second as locating.LocateTarget)
    }

    companion object {
        @JvmField
        var ghostViewClass: Class<*>? = null

        @JvmField
        var ghostViewClassFetched: Boolean = false

        @JvmField
        var ghostViewMethod: Method? = null

        @JvmField
        var ghostViewMethodFetched: Boolean = false

        @JvmField
        var otherGhostViewMethod: Method? = null

        @JvmField
        var otherGhostViewMethodFetched: Boolean = false

        @JvmStatic
        fun fetchGhostViewClass() {
            // The flag is set even when the lookup fails, so the lookup runs at most once and
            // ghostViewClass stays null after a failure.
            if (!ghostViewClassFetched) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassFetched = true
            }
        }
    }

}
