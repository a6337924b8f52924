// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): tiles laid on the map (a..e are the minified provider, visible, zIndex, fadeIn, transparency).
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.maps.zzax;

public final class TileOverlayOptions {
    public zzax a;
    public boolean b = true;
    public float c;
    public boolean d = true;
    public float e;

    public TileOverlayOptions(int unused) {
    }
}
