/*
 * Builds the ordered list of onboarding permission steps from the remote monetize config at
 * construction time. LocationUpdates is always first. RateApp, LocationHistory, ResultPreview,
 * CrossPlatform, NotificationPermission and WeeklyLocationSummary follow in that fixed order, each
 * only when its config flag is true. When the config returns no permissions object, the list holds
 * LocationUpdates alone.
 */
package app.arrival;

import com.brilabex.garvivo.android.data.remoteconfig.PermissionsOnboarding;
import com.brilabex.garvivo.android.utils.RemoteConfigProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnboardingPermissions {
    public final List permissions;
    /**
     * Starts at -1, which lies outside the index range 0 to permissions.size() - 1 of the built
     * list.
     */
    public int selectedIndex = -1;

    public OnboardingPermissions() {
        RemoteConfigProvider.Companion.getClass();
        // The config is read once, here; later remote config changes do not alter a list that has
        // already been built.
        PermissionsOnboarding permissions = RemoteConfigProvider.getInstance().getUniversalMonetizeConfig().getPermissions();
        ArrayList<PermissionType> permissionTypes = new ArrayList<PermissionType>();

        // Added without a config check, so the list is never empty.
        permissionTypes.add(PermissionType.LocationUpdates);

        // Each flag check repeats the null test. For example, a null config skips all six optional
        // steps, and a config with only reviews and notifications true yields LocationUpdates,
        // RateApp, NotificationPermission.
        boolean shouldAddReviewsPermission = permissions != null && permissions.getReviews();
        if (shouldAddReviewsPermission) {
            permissionTypes.add(PermissionType.RateApp);
        }

        boolean shouldAddLocationHistoryPermission = permissions != null && permissions.getLocationHistory();
        if (shouldAddLocationHistoryPermission) {
            permissionTypes.add(PermissionType.LocationHistory);
        }

        boolean shouldAddResultPreviewPermission = permissions != null && permissions.getResultPreview();
        if (shouldAddResultPreviewPermission) {
            permissionTypes.add(PermissionType.ResultPreview);
        }

        boolean shouldAddCrossPlatformPermission = permissions != null && permissions.getCrossPlatform();
        if (shouldAddCrossPlatformPermission) {
            permissionTypes.add(PermissionType.CrossPlatform);
        }

        boolean shouldAddNotificationPermission = permissions != null && permissions.getNotifications();
        if (shouldAddNotificationPermission) {
            permissionTypes.add(PermissionType.NotificationPermission);
        }

        boolean shouldAddWeeklyLocationSummaryPermission = permissions != null && permissions.getWeeklyLocationSummary();
        if (shouldAddWeeklyLocationSummaryPermission) {
            permissionTypes.add(PermissionType.WeeklyLocationSummary);
        }

        // The list is passed through CollectionsKt.r0 before being stored in the final field.
        this.permissions = CollectionsKt.r0(permissionTypes);
    }
}
