/*
 * Rebuilds a Tile from a Parcel holding a width (id 2), a height (id 3) and a byte array (id 4).
 * Missing sizes default to 0 and missing data to null. The constructor takes width, height, data,
 * which differs from the order the locals are declared.
 */
package maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        int width = 0;
        byte[] data = null;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                width = b_2.R(readInt, parcel);
            } else if (fieldId == 3) {
                height = b_2.R(readInt, parcel);
            } else if (fieldId != 4) {
                b_2.Y(readInt, parcel);
            } else {
                data = b_2.o(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        return new Tile(width, height, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tile[size];
    }
}
