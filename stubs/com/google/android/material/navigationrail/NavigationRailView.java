// Stand-in for Material's NavigationRailView: a vertical bar of destinations; short field names as the callers use them.
package com.google.android.material.navigationrail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NavigationRailView extends LinearLayout {
    /** Whether the top system inset pads the rail (null: follow fitsSystemWindows). */
    public Boolean h;
    /** Whether the bottom system inset pads the rail (null: follow fitsSystemWindows). */
    public Boolean i;
    /** Whether the start system inset pads the rail (null: follow fitsSystemWindows). */
    public Boolean j;

    public NavigationRailView(Context context) {
        this(context, null);
    }

    public NavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
