// Stand-in for Material's CollapsingTextHelper under its short name: keeps the typeface of the text it lays out in a view and lays it out again when asked.
package com.google.android.material.internal;

import android.graphics.Typeface;
import android.view.View;

public class c_2 {
    private final View view;
    private Typeface typeface;

    public c_2(View view) {
        this.view = view;
    }

    /** Sets the typeface; true when it changed. */
    public boolean m(Typeface t) {
        if (t == typeface) return false;
        typeface = t;
        return true;
    }

    /** Lays the text out again (force: even when nothing changed). */
    public void i(boolean force) {
        view.requestLayout();
        view.invalidate();
    }
}
