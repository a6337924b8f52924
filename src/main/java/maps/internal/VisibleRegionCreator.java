/*
 * Rebuilds a VisibleRegion from a Parcel holding four LatLng corners under ids 2 to 5, each read
 * through LatLng.CREATOR, and a LatLngBounds under id 6. The corners are near left, near right,
 * far left and far right, in that id order. Any missing corner or missing bounds reaches the
 * constructor as null.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleRegionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        LatLng nearLeft = null;
        LatLng nearRight = null;
        LatLng farLeft = null;
        LatLng farRight = null;
        LatLngBounds latLngBounds = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // A header whose low half is 5 sets farRight, and one whose low half is 6 reaches the
            // final else and sets the bounds. Ids below 2 or above 6 go to b_2.Y.
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                nearLeft = b_2.r(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId == 3) {
                nearRight = b_2.r(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId == 4) {
                farLeft = b_2.r(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId == 5) {
                farRight = b_2.r(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId != 6) {
                b_2.Y(readInt, parcel);
            } else {
                latLngBounds = b_2.r(parcel, readInt, LatLngBounds.CREATOR);
            }
        }
        b_2.x(end, parcel);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisibleRegion[size];
    }
}
