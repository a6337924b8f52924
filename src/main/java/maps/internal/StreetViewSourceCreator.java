/*
 * Rebuilds a StreetViewSource from a Parcel holding a single int type under id 2, and any other id
 * goes to b_2.Y. If field 2 is missing, the constructor gets 0; if it appears twice, the later
 * value wins.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewSourceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        int type = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 2) {
                b_2.Y(readInt, parcel);
            } else {
                type = b_2.R(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new StreetViewSource(type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewSource[size];
    }
}
