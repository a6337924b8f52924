/*
 * Collects the map screen's navigation. An instance builds the check-in or SOS confirmation
 * dialog, and its yes button passes through CheckInClickListener together with this navigator. The
 * companion's static methods start the zone and premium screens for a result, so the calling
 * activity receives their outcome.
 */
package app.dashboard

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import app.analytics.events.AccessLevel

/** Starts the zone and premium screens and shows the check-in dialog. */
class MapNavigator {

    /** Shows the yes/no check‑in (or alert) dialog and runs `checkInCallback` on confirm. */
    fun showCheckInDialog(activity: FragmentActivity, isSos: Boolean, checkInCallback: () -> Unit) {
        val builder = AlertDialog.Builder(activity)
        // The isSos flag picks both the title and the message, so a single dialog serves both
        // alert and check-in.
        builder.setTitle(if (isSos) R.string.map_menu_alert else R.string.map_menu_checkin)
        builder.setMessage(if (isSos) R.string.map_menu_alertConfirm else R.string.map_menu_checkinConfirm)

        /* Add the buttons */
        builder.setPositiveButton(R.string.general_yes,
            CheckInClickListener(
                isSos,
                activity,
                this@MapNavigator,
                checkInCallback
            )
        )
        // The no button receives only isSos and never the callback, so declining cannot run the
        // check-in.
        builder.setNegativeButton(R.string.general_no, ConsentClickListener(isSos))

        builder.show()
    }

    companion object {
        @JvmStatic
        fun startZoneActivity(activity: FragmentActivity, center: LatLng) {
            // The center is sent as two double extras, and the result comes back under request
            // code 19511.
            activity.startActivityForResult(
                Intent(activity, ZoneActivity::class.java)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LAT", center.latitude)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_CENTER_LNG", center.longitude),
                19511
            )
        }

        @JvmStatic
        fun startPremiumActivity(activity: FragmentActivity, referer: AccessLevel, requestCode: Int) {
            // Here the caller chooses the request code, and the referer access level goes into the
            // premium intent.
            activity.startActivityForResult(PremiumActivity.createIntent(activity, referer), requestCode)
        }
    }
}
