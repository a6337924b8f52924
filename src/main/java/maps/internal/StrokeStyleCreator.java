/*
 * Rebuilds a StrokeStyle from a Parcel, using a switch to collect a width (id 2), a from color (id
 * 3), a to color (id 4), a boolean (id 5) and a StampStyle (id 6). The constructor takes fromColor
 * before toColor, the reverse of the order in which the locals are declared. The ids alone decide
 * which value lands in which argument.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StrokeStyle;

public final class StrokeStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        StampStyle stampStyle = null;
        float width = 0.0f;
        int toColor = 0;
        int fromColor = 0;
        // Taken from id 5 and passed as the fourth constructor argument; it stays false when that
        // field is missing.
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    width = b_2.O(readInt, parcel);
                    break;
                case 3:
                    fromColor = b_2.R(readInt, parcel);
                    break;
                case 4:
                    toColor = b_2.R(readInt, parcel);
                    break;
                case 5:
                    z = b_2.I(readInt, parcel);
                    break;
                case 6:
                    stampStyle = b_2.r(parcel, readInt, StampStyle.CREATOR);
                    break;
                // Ids outside 2 to 6 go to b_2.Y with their header.
                default:
                    b_2.Y(readInt, parcel);
                    break;
            }
        }
        b_2.x(end, parcel);
        return new StrokeStyle(width, fromColor, toColor, z, stampStyle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StrokeStyle[size];
    }
}
