/*
 * Fades a map marker's alpha through one dip and back over a set duration. The constructor draws
 * the first frame. Each frame then re-posts this runnable on the Handler 20 ms later, until the
 * time is up and alpha is set to 1. The marker is held weakly, so the loop stops once the marker
 * is collected.
 */
package com.brilabex.garvivo.android.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.CycleInterpolator;

import com.google.android.gms.maps.model.Marker;

import java.lang.ref.WeakReference;

public class MarkerAnimator implements Runnable {

    private Handler handler;
    private WeakReference<Marker> marker;
    private CycleInterpolator interpolator;
    private long start;
    private long duration;

    public MarkerAnimator(Marker marker, long duration) {
        handler = new Handler();
        this.marker = new WeakReference<Marker>(marker);
        interpolator = new CycleInterpolator(1.0F);
        start = SystemClock.uptimeMillis();
        this.duration = duration;
        updateMarker();
    }

    /** Animates the map marker behind an app overlay. */
    public MarkerAnimator(app.events.MapOverlay overlay, long duration) {
        this(((app.events.MarkerHandle) overlay).getMarker(), duration);
    }

    private void updateMarker() {
        Marker m = marker.get();
        if (m == null)
            return;

        long elapsed = SystemClock.uptimeMillis() - start;
        if (elapsed >= duration) {
            m.setAlpha(1f);
            return;
        }

        // pulse the alpha between 0.5 and 1.0 over the animation duration
        float i = 0.25F + 0.5F * elapsed / duration;
        // With i running from 0.25 to 0.75, CycleInterpolator(1) yields sin(2π·i), going from 1
        // through 0 at mid-time to -1; the absolute value makes alpha go 1, 0.5, 1.
        float a = 0.5F + 0.5F * Math.abs(interpolator.getInterpolation(i));
        m.setAlpha(a);

        if (handler != null)
            handler.postDelayed(this, 20);
    }

    @Override
    public void run() {
        updateMarker();
    }
}
