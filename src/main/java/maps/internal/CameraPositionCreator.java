/*
 * Rebuilds a CameraPosition from a Parcel by reading tagged fields until the parcel position
 * reaches the end value returned by b_2.a0. The collected target, zoom, tilt and bearing then go
 * to the constructor. A field that never appears keeps its starting value: a null target, or 0.0f
 * for each of the three floats.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        LatLng latLng = null;
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, and that value picks the
            // field. For example, a header of 0x00080003 gives id 3 and sets zoom.
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                latLng = b_2.r(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId == 3) {
                zoom = b_2.O(readInt, parcel);
            } else if (fieldId == 4) {
                tilt = b_2.O(readInt, parcel);
            } else if (fieldId != 5) {
                b_2.Y(readInt, parcel);
            } else {
                bearing = b_2.O(readInt, parcel);
            }
        }
        // b_2.x receives the same end value the loop compared against, once the loop has exited.
        b_2.x(end, parcel);
        return new CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CameraPosition[size];
    }
}
