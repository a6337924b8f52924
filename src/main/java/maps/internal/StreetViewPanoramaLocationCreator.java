/*
 * Rebuilds a StreetViewPanoramaLocation from a Parcel, read until the end position. Id 2 gives an
 * array of StreetViewPanoramaLink, id 3 a LatLng and id 4 a string. Each starts null, so a missing
 * field reaches the constructor as null, and the constructor takes them in the order links,
 * position, string.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanoramaLocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        StreetViewPanoramaLink[] links = null;
        LatLng latLng = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                links = b_2.v(parcel, readInt, StreetViewPanoramaLink.CREATOR);
            } else if (fieldId == 3) {
                latLng = b_2.r(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId != 4) {
                b_2.Y(readInt, parcel);
            } else {
                str = b_2.s(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new StreetViewPanoramaLocation(links, latLng, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaLocation[size];
    }
}
