// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): the map's gesture and control switches, kept as set.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean scrollEnabled = true, zoomEnabled = true, rotateEnabled = true, tiltEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        scrollEnabled = zoomEnabled = rotateEnabled = tiltEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) { scrollEnabled = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomEnabled = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateEnabled = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltEnabled = enabled; }
}
