// Stand-in for AndroidX Core's AccessibilityNodeInfoCompat under shortened names (m6.c_2): wraps the platform node info (a).
package m6;

import android.view.accessibility.AccessibilityNodeInfo;

public class c_2 {
    public final AccessibilityNodeInfo a;

    public c_2(AccessibilityNodeInfo info) {
        this.a = info;
    }

    /** addAction. */
    public void a(int action) {
        a.addAction(action);
    }

    /** setClassName. */
    public void k(CharSequence className) {
        a.setClassName(className);
    }

    /** setScrollable. */
    public void p(boolean scrollable) {
        a.setScrollable(scrollable);
    }
}
