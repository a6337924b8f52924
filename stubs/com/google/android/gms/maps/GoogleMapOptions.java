// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): options a MapView starts with.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    boolean liteMode;
    int mapType = GoogleMap.MAP_TYPE_NORMAL;

    public GoogleMapOptions liteMode(boolean enabled) { liteMode = enabled; return this; }
    public GoogleMapOptions mapType(int type) { mapType = type; return this; }
}
