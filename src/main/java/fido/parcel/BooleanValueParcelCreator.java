/*
 * Rebuilds a zzz from a Parcel with the same loop shape. Headers are read until the end position
 * from b_2.a0, field 1 gives the boolean, and every other id goes to b_2.Y.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class BooleanValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.a0(parcel);
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            if (((char) readHeader) != 1) {
                b_2.Y(readHeader, parcel);
            } else {
                z = b_2.I(readHeader, parcel);
            }
        }
        // b_2.x runs only after the loop, once the read position has reached or passed that end
        // position.
        b_2.x(validateObjectHeader, parcel);
        return new zzz(z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzz[i];
    }
}
