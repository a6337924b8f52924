/*
 * Rebuilds a zzai holding a byte[][] from a Parcel. Field 1 is read as a sized block that starts
 * with a count followed by that many byte arrays, other ids go to b_2.Y, and a missing field
 * leaves the matrix null.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.fido.fido2.api.common.zzai;

public final class ByteArrayMatrixParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.a0(parcel);
        byte[][] bArr = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            if (((char) readHeader) != 1) {
                b_2.Y(readHeader, parcel);
            } else {
                int readSize = b_2.V(readHeader, parcel);
                // The start position is saved so the read can jump past the whole block by the
                // size from b_2.V, however much the inner reads consumed.
                int dataPosition = parcel.dataPosition();
                if (readSize != 0) {
                    int readInt = parcel.readInt();
                    // A count of 0 gives an empty outer array, not null.
                    bArr = new byte[readInt][];
                    for (int i = 0; i < readInt; i++) {
                        bArr[i] = parcel.createByteArray();
                    }
                    parcel.setDataPosition(dataPosition + readSize);
                } else {
                    // an empty field clears any earlier value
                    bArr = null;
                }
            }
        }
        b_2.x(validateObjectHeader, parcel);
        return new zzai(bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzai[i];
    }
}
