// Stand-in for Material's AppBarLayout: a vertical bar layout under the status bar; short field names as the callers use them.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    /** The last window insets, kept when the layout fits system windows. */
    public Object g;
    /** Drawn behind the status bar. */
    public Drawable v;
    private final int topInset = 0;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getTopInset() {
        return topInset;
    }
}
