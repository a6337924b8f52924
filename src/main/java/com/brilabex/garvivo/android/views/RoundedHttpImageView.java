/*
 * Clips each draw to the largest circle centred in the view, then lets HttpImageView draw;
 * setImageUrl hands loading to the inherited load.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/** An HttpImageView drawn inside a circle (flight and invitation avatars). */
public class RoundedHttpImageView extends HttpImageView {
    private final Path clip = new Path();

    public RoundedHttpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every draw, so without a reset the circles from earlier draws
        // would pile up.
        clip.reset();
        // For a 120×80 view, the radius is 40 and the centre is (60, 40).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }

    /** Loads the image at url (load). */
    public void setImageUrl(String url, long timestamp, app.dashboard.MainNavigationHandler callback) {
        load(url, timestamp, callback);
    }
}
