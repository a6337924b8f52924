// Stand-in for AndroidX Core's MenuProvider: told when an item of the host's menu is picked.
package androidx.core.view;

import android.view.MenuItem;

public interface MenuProvider {
    boolean onMenuItemSelected(MenuItem item);
}
