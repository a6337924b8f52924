// Stand-in for Material's ScrimInsetsFrameLayout: a FrameLayout that draws a foreground over the system-window insets.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrimInsetsFrameLayout extends FrameLayout {
    /** Drawn over the insets. */
    public Drawable a;
    /** The current insets. */
    public Rect b;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
    }

    /** Told of new insets. */
    public void e(Object insets) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (a == null || b == null) return;
        int w = getWidth(), h = getHeight();
        a.setBounds(0, 0, w, b.top);
        a.draw(canvas);
        a.setBounds(0, h - b.bottom, w, h);
        a.draw(canvas);
        a.setBounds(0, b.top, b.left, h - b.bottom);
        a.draw(canvas);
        a.setBounds(w - b.right, b.top, w, h - b.bottom);
        a.draw(canvas);
    }
}
