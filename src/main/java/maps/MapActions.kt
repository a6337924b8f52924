package maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import actions.ActionHost

/** The "open in Google Maps" item of a selected address's context menu. */
object MapActions {

    /** An item whose intent shows [label] in Google Maps. */
    class OpenInMaps(val label: String, val intent: Intent)

    /**
     * Adds the item for the selected [label] to [host]; [position] is where the selection was
     * clicked. The location permission does not change the search.
     */
    @JvmStatic
    fun openGoogleMapsWithCoord(host: ActionHost, context: Context, hasLocationPermission: Boolean, label: String, position: Long) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(label)))
            .setPackage("com.google.android.apps.maps")
        host.items.add(OpenInMaps(label, intent))
    }
}
