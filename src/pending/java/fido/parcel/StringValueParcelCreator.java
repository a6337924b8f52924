/*
 * Rebuilds a zzag from a Parcel. The loop reads headers up to the end from b_2.a0, takes field 1
 * as a String through b_2.s, and hands other ids to b_2.Y.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.a0(parcel);
        // Left null when field 1 is missing from the parcel.
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            if (((char) readHeader) != 1) {
                b_2.Y(readHeader, parcel);
            } else {
                str = b_2.s(readHeader, parcel);
            }
        }
        b_2.x(validateObjectHeader, parcel);
        return new zzag(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzag[i];
    }
}
