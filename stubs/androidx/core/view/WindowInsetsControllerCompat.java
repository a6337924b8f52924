// Stand-in for AndroidX Core (androidx.core:core): WindowInsetsControllerCompat over the platform WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_DEFAULT = WindowInsetsController.BEHAVIOR_DEFAULT;
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final Window mWindow;

    public WindowInsetsControllerCompat(Window window, View view) {
        mWindow = window;
    }

    private WindowInsetsController controller() {
        return mWindow.getInsetsController();
    }

    public void show(int types) {
        controller().show(types);
    }

    public void hide(int types) {
        controller().hide(types);
    }

    public int getSystemBarsBehavior() {
        return controller().getSystemBarsBehavior();
    }

    public void setSystemBarsBehavior(int behavior) {
        controller().setSystemBarsBehavior(behavior);
    }

    public void setAppearanceLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller().setSystemBarsAppearance(light ? flag : 0, flag);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller().setSystemBarsAppearance(light ? flag : 0, flag);
    }

    public boolean isAppearanceLightStatusBars() {
        return (controller().getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }
}
