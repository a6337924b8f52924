// Stand-in for Material's NavigationView item-selected listener under its short name.
package com.google.android.material.navigation;

import android.view.MenuItem;

public interface m_2 {
    /** Told of the picked item; true when it is handled. */
    boolean e(MenuItem menuItem);
}
