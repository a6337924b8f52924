// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): makes marker images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return new BitmapDescriptor(image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false));
    }

    /** An image from the app's drawables; the map decodes it when it draws the marker. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new ResourceDescriptor(resourceId);
    }

    public static final class ResourceDescriptor extends BitmapDescriptor {
        public final int resourceId;

        ResourceDescriptor(int resourceId) {
            this.resourceId = resourceId;
        }
    }
}
