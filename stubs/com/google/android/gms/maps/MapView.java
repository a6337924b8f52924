// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a plain view holding the stand-in map; draws only a background.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;
    private int startType = GoogleMap.MAP_TYPE_NORMAL;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
    }

    /**
     * liteMode is ignored here, whereas the SDK then shows a static image of the map.
     */
    public MapView(Context context, GoogleMapOptions options) {
        this(context);
        if (options != null) startType = options.mapType;
    }

    /** The map, made on first use. */
    public final GoogleMap getMap() {
        if (map == null) map = new GoogleMap(this, startType);
        return map;
    }

    /** Hands the map to the callback on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(getMap()));
    }

    public final void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("MapView.mapType")) {
            startType = savedInstanceState.getInt("MapView.mapType");
        }
    }

    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("MapView.mapType", map != null ? map.getMapType() : startType);
    }

    /**
     * These lifecycle calls do nothing here; the SDK's MapView needs them forwarded to run its
     * map.
     */
    public final void onStart() {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onStop() {
    }

    public final void onDestroy() {
    }

    public final void onLowMemory() {
    }
}
