// Stand-in for AndroidX Core (androidx.core:core): PermissionChecker.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;
    public static final int PERMISSION_DENIED_APP_OP = PackageManager.PERMISSION_DENIED - 1;

    private PermissionChecker() {
    }

    /**
     * Unlike AndroidX, no app-op check is made, so PERMISSION_DENIED_APP_OP never comes back.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkCallingOrSelfPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }
}
