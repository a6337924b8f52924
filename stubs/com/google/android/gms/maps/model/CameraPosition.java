// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): where the camera looks (a, b are the minified target and zoom).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
        @Override public CameraPosition createFromParcel(Parcel p) {
            return new CameraPosition(LatLng.CREATOR.createFromParcel(p), p.readFloat(), p.readFloat(), p.readFloat());
        }
        @Override public CameraPosition[] newArray(int size) { return new CameraPosition[size]; }
    };

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    public final LatLng a;
    public final float b;

    /**
     * Tilt and bearing are stored as given here, while the SDK rejects a tilt outside 0 to 90 and
     * brings bearing into the range 0 to 360.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) throw new NullPointerException("camera target must not be null.");
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.a = target;
        this.b = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition c = (CameraPosition) o;
        return target.equals(c.target) && zoom == c.zoom && tilt == c.tilt && bearing == c.bearing;
    }
    @Override public int hashCode() { return target.hashCode() * 31 + Float.hashCode(zoom); }
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel p, int flags) {
        target.writeToParcel(p, flags);
        p.writeFloat(zoom);
        p.writeFloat(tilt);
        p.writeFloat(bearing);
    }
}
