// Stand-in for Material's ExtendedFloatingActionButton: a button with an icon and text; collapsed it is a 56dp square.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    /** The extended state's start (B) and end (A) paddings, as laid out. */
    public int A, B;
    /** The extended height asked for in the layout: -1 the parent's, 0 or -2 wrap the content. */
    public int I = -1;

    public ExtendedFloatingActionButton(Context context) {
        this(context, null);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        B = getPaddingStart();
        A = getPaddingEnd();
    }

    /** Width and height when shrunk to the icon. */
    public int getCollapsedSize() {
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    /** Start and end padding when shrunk: centers a 24dp icon. */
    public int getCollapsedPadding() {
        return (getCollapsedSize() - Math.round(24 * getResources().getDisplayMetrics().density)) / 2;
    }
}
