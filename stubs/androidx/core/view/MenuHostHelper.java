// Stand-in for AndroidX Core's MenuHostHelper: the host's menu providers (callbacks), asked in turn about a picked item.
package androidx.core.view;

import android.view.MenuItem;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuProvider> callbacks = new CopyOnWriteArrayList<>();

    /** True when a provider handled the item. */
    public boolean dispatchMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : callbacks) {
            if (provider.onMenuItemSelected(item)) return true;
        }
        return false;
    }
}
