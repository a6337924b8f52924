// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): AppCompatDelegate night mode and vector settings.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1, MODE_NIGHT_AUTO_BATTERY = 3, MODE_NIGHT_NO = 1, MODE_NIGHT_YES = 2, MODE_NIGHT_UNSPECIFIED = -100;

    private static int sNightMode = MODE_NIGHT_UNSPECIFIED;
    private static boolean sVectors;
    private final Activity mActivity;

    AppCompatDelegate(Activity activity) {
        mActivity = activity;
    }

    public static void setDefaultNightMode(int mode) {
        sNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return sNightMode;
    }

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        sVectors = enabled;
    }

    public static boolean isCompatVectorFromResourcesEnabled() {
        return sVectors;
    }

    public boolean applyDayNight() {
        if (sNightMode == MODE_NIGHT_UNSPECIFIED || sNightMode == MODE_NIGHT_FOLLOW_SYSTEM) return false;
        UiModeManager manager = (UiModeManager) mActivity.getSystemService(Context.UI_MODE_SERVICE);
        manager.setNightMode(sNightMode == MODE_NIGHT_YES ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO);
        return true;
    }
}
