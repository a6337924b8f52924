// Stand-in for AndroidX Core's WindowCompat (androidx.core:core) under its shortened name: hands on to android.view.Window; u is Compose's stringResource of another build.
package qh;

import android.view.Window;

public final class e_2 {
    /** Whether the window's content is fitted inside the system bars (setDecorFitsSystemWindows). */
    public static void t(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    /** stringResource(id) in a composition. */
    public static String u(int id, Object composer) {
        return androidx.compose.ui.res.ResourcesKt.stringResource(id);
    }

    /** Whether the value is missing: null, or a blank string. */
    public static boolean d(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).toString().trim().isEmpty());
    }
}
