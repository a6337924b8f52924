// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public final Bitmap bitmap;
    /** The image held by the map's side, when it came over a binder. */
    public final wrapper.ObjectWrapper remote;

    /** For a descriptor that holds its image elsewhere (a wrapper handed over by the map). */
    protected BitmapDescriptor() {
        this((Bitmap) null);
    }

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.remote = null;
    }

    public BitmapDescriptor(wrapper.ObjectWrapper remote) {
        this.bitmap = null;
        this.remote = remote;
    }
}
