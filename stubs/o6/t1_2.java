// Stand-in for AndroidX Core (androidx.core:core) under its shortened name: window insets (WindowInsetsCompat); hands on to android.view.WindowInsets.
package o6;

import android.view.WindowInsets;

public final class t1_2 {
    /** The types the platform accepts: status, navigation and caption bars, IME, gestures, tappable element, cutout, overlays. */
    private static final int KNOWN_TYPES = 1 | 2 | 4 | 8 | 16 | 32 | 64 | 128 | 512;

    public final Impl a;
    private final WindowInsets platform;

    public t1_2(WindowInsets platform) {
        this.platform = platform;
        this.a = new Impl();
    }

    public WindowInsets toWindowInsets() {
        return platform;
    }

    public final class Impl {
        /** The insets of the given type mask. */
        public Insets g(int typeMask) {
            android.graphics.Insets i = platform.getInsets(typeMask & KNOWN_TYPES);
            return new Insets(i.left, i.top, i.right, i.bottom);
        }
    }

    /** Left (a), top (b), right (c) and bottom (d) in pixels. */
    public static final class Insets {
        public final int a, b, c, d;

        public Insets(int a, int b, int c, int d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}
