// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): which panoramas to use.
package com.google.android.gms.maps.model;

public final class StreetViewSource {
    public final int type;

    public StreetViewSource(int type) {
        this.type = type;
    }
}
