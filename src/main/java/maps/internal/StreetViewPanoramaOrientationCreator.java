/*
 * Rebuilds a StreetViewPanoramaOrientation from a Parcel holding up to two floats: tilt under id 2
 * and bearing under id 3. Each defaults to 0.0f when its field is absent, and the constructor
 * receives tilt first, then bearing.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewPanoramaOrientationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                tilt = b_2.O(readInt, parcel);
            } else if (fieldId != 3) {
                b_2.Y(readInt, parcel);
            } else {
                bearing = b_2.O(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new StreetViewPanoramaOrientation(tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaOrientation[size];
    }
}
