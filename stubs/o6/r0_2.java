// Stand-in for AndroidX Core (androidx.core:core) under its shortened name: view helpers (ViewCompat); hands on to android.view.View.
package o6;

import android.view.View;

public final class r0_2 {
    /** Asks for the window insets to be applied to the view again (requestApplyInsets). */
    public static void c(View view) {
        view.requestApplyInsets();
    }

    /** Sets the listener that gets the view's window insets. */
    public static void m(View view, z_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.h(v, new t1_2(insets)).toWindowInsets());
    }
}
