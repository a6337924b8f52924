// Stand-in for AndroidX AppCompat's ToolbarActionBar menu callback under its short name: hands menu items to the window callback of its action bar (a.b).
package androidx.appcompat.app;

import android.view.Window;

public final class o0_2 {
    public final Bar a;

    public o0_2(Window.Callback callback) {
        this.a = new Bar(callback);
    }

    /** The toolbar action bar, holding the window callback. */
    public static final class Bar {
        public final Window.Callback b;

        Bar(Window.Callback callback) {
            this.b = callback;
        }
    }
}
