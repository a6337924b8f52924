// Stand-in for Material internals (renamed): the extended FAB's own size, read from the button (b).
package gt;

import android.view.View;

public class a_2 {
    public final Object b;

    public a_2(Object button) {
        b = button;
    }

    public int getWidth() {
        return ((View) b).getMeasuredWidth();
    }
}
