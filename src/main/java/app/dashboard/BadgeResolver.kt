/*
 * Picks the drawable resource id for a member's status badge by checking conditions in a fixed
 * priority order. The order is rttStatus 1 or 2, then a non-null firstFlight, then offline, signed
 * out or uninstalled, then location warnings, and otherwise the normal badge. Each result comes in
 * a small and a regular variant, chosen by the small flag. For the member MemberManager reports as
 * one's own, the location checks read the device; for any other member they read the member's
 * flags.
 */
package app.dashboard

import app.dispatch5.MemberManager
import app.content.ContentRenderer
import app.location.LocationUtils
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.WeakContextWrapper

class BadgeResolver(val resources: WeakContextWrapper) {

    fun getBadgeDrawable(member: Member?, small: Boolean): Int {
        // A null member gives a null rttStatus, matches neither branch and falls through to the
        // later checks.
        when (member?.rttStatus) {
            1 -> return if (small) R.drawable.ic_loading_badge_small else R.drawable.ic_loading_badge
            2 -> return if (small) R.drawable.ic_tracking_badge_small else R.drawable.ic_tracking_badge
        }
        if (member?.firstFlight != null) {
            return if (small) R.drawable.ic_flight_badge_small else R.drawable.ic_flight_badge
        }
        // The offline check uses ContentRenderer.offlineTimeout as its threshold.
        if (member != null && (member.isOffline(ContentRenderer.offlineTimeout) || member.isSignOut ||
                        member.isUninstalled)
        ) {
            return if (small) R.drawable.ic_error_badge_small else R.drawable.ic_error_badge
        }
        val isGpsDisabled: Boolean = if (MemberManager.isOwnMember(member)) {
            !LocationUtils.hasLocationPermission(App.instance.applicationContext)
                    || !app.dispatch5.LocationUtils.isLocationEnabled()
        } else {
            member?.isGeoServicesDisabled ?: false
        }

        // A null member that isOwnMember rejects yields false here, so it gets the location
        // warning badge.
        val isBackgroundRefresh: Boolean = (MemberManager.isOwnMember(member) &&
                    LocationUtils.hasLocationPermission(resources.getContext())) ||
                (member != null && !member.isBackgroundRefreshDisabled)
        val isPreciseLocation: Boolean = if (MemberManager.isOwnMember(member)) {
            !LocationUtils.isApproximateLocationOnly(App.instance)
        } else {
            // A null member counts as having precise location.
            member == null || !member.isPreciseLocationDisabled
        }
        if (isGpsDisabled || !isBackgroundRefresh || !isPreciseLocation) {
            return if (small) R.drawable.ic_location_warning_badge_small else R.drawable.ic_location_warning_badge
        }
        return if (small) R.drawable.ic_normal_badge_small else R.drawable.ic_normal_badge
    }
}
