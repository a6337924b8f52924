// Stand-in for AndroidX Core (androidx.core:core) under its shortened name: the window insets controller (WindowInsetsControllerCompat); hands on to android.view.WindowInsetsController.
package o6;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class l2_2 {
    private static final int KNOWN_TYPES = 1 | 2 | 4 | 8 | 16 | 32 | 64 | 128 | 512;
    private final Window window;

    public l2_2(Window window, View view) {
        this.window = window;
    }

    private WindowInsetsController controller() {
        return window.getInsetsController();
    }

    /** Hides the bars of the given type mask. */
    public void a(int typeMask) {
        WindowInsetsController c = controller();
        if (c != null) c.hide(typeMask & KNOWN_TYPES);
    }

    /** Dark status bar icons on a light background when true. */
    public void b(boolean light) {
        WindowInsetsController c = controller();
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        if (c != null) c.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public void c() {
        WindowInsetsController c = controller();
        if (c != null) c.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
