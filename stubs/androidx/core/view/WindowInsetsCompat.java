// Stand-in for AndroidX Core (androidx.core:core): WindowInsetsCompat over the platform WindowInsets (SDK 35).
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    private final WindowInsets mInsets;

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int captionBar() {
            return WindowInsets.Type.captionBar();
        }

        public static int ime() {
            return WindowInsets.Type.ime();
        }

        public static int systemGestures() {
            return WindowInsets.Type.systemGestures();
        }

        public static int displayCutout() {
            return WindowInsets.Type.displayCutout();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }

    private WindowInsetsCompat(WindowInsets insets) {
        mInsets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        // The view argument is ignored here; AndroidX also copies the root window insets and root
        // view bounds from the view when it is attached.
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return mInsets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(mInsets.getInsets(typeMask));
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.toCompatInsets(mInsets.getInsetsIgnoringVisibility(typeMask));
    }

    public boolean isVisible(int typeMask) {
        return mInsets.isVisible(typeMask);
    }

    public boolean isConsumed() {
        return mInsets.isConsumed();
    }

    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetTop() {
        return mInsets.getSystemWindowInsetTop();
    }

    @SuppressWarnings("deprecation")
    public int getSystemWindowInsetBottom() {
        return mInsets.getSystemWindowInsetBottom();
    }

    @SuppressWarnings("deprecation")
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return new WindowInsetsCompat(mInsets.consumeSystemWindowInsets());
    }
}
