// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public final Bitmap bitmap;

    /** For a descriptor that holds its image elsewhere (a wrapper handed over by the map). */
    protected BitmapDescriptor() {
        this(null);
    }

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
