// Stand-in for Material's Chip: a checkable compact button; short field names as the callers use them.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.google.android.material.internal.g_2;

public class Chip extends CheckBox {
    /** Listener of the group the chip is in. */
    public g_2 j;
    /** The listener set by the app. */
    public OnCheckedChangeListener i_2;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
