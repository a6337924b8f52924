/*
 * Rebuilds a Cap from a Parcel holding an int type (id 2), an IBinder (id 3) and a nullable Float
 * reference width (id 4), read until the end position. Afterwards the binder, if present, is
 * wrapped through ObjectWrapperFactory into a BitmapDescriptor. A parcel with no binder field
 * gives a null descriptor, and a missing width stays null rather than 0.0f.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Cap;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperFactory;

public final class CapCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        int type = 0;
        IBinder iBinder = null;
        // Boxed so that an absent width stays null, distinct from a width of 0.0f.
        Float refWidth = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                type = b_2.R(readInt, parcel);
            } else if (fieldId == 3) {
                iBinder = b_2.Q(readInt, parcel);
            } else if (fieldId != 4) {
                b_2.Y(readInt, parcel);
            } else {
                refWidth = b_2.P(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        BitmapDescriptor bitmapDescriptor = null;
        // A descriptor is built only for a non-null binder, so a parcel without field 3 yields a
        // Cap whose descriptor is null.
        if (iBinder != null) {
            ObjectWrapper objectWrapper = ObjectWrapperFactory.asInterface(iBinder);
            bitmapDescriptor = new BitmapDescriptor(objectWrapper);
        }
        return new Cap(type, bitmapDescriptor, refWidth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Cap[size];
    }
}
