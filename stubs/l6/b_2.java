// Stand-in for AndroidX Core's AccessibilityDelegateCompat under shortened names (l6.b_2): a platform accessibility delegate
// whose event (c), node-info (d) and action (g) steps subclasses override; the base steps go to the platform default (a).
package l6;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class b_2 extends View.AccessibilityDelegate {
    /** The platform's default behaviour. */
    public static final View.AccessibilityDelegate a = new View.AccessibilityDelegate();

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        c(host, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        d(host, new m6.c_2(info));
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        return g(host, action, args);
    }

    public void c(View host, AccessibilityEvent event) {
        a.onInitializeAccessibilityEvent(host, event);
    }

    public void d(View host, m6.c_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
    }

    public boolean g(View host, int action, Bundle args) {
        return a.performAccessibilityAction(host, action, args);
    }
}
