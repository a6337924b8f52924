/*
 * Rebuilds a zzq from a Parcel. Field 1 gives a long, fields 2, 3 and 4 each give a byte array
 * through b_2.o, and any other id goes to b_2.Y. Fields that never appear keep 0 or null.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.fido.fido2.api.common.zzq;

public final class LongWithThreeByteArraysCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.a0(parcel);
        byte[] bArr = null;
        byte[] bArr2 = null;
        long j = 0;
        byte[] bArr3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The field id is the header's low 16 bits; if an id repeats, the later read
            // overwrites the earlier value.
            char c = (char) readHeader;
            if (c == 1) {
                j = b_2.T(readHeader, parcel);
            } else if (c == 2) {
                bArr = b_2.o(readHeader, parcel);
            } else if (c == 3) {
                bArr2 = b_2.o(readHeader, parcel);
            } else if (c != 4) {
                b_2.Y(readHeader, parcel);
            } else {
                bArr3 = b_2.o(readHeader, parcel);
            }
        }
        b_2.x(validateObjectHeader, parcel);
        return new zzq(j, bArr, bArr2, bArr3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
