/*
 * Creator that rebuilds a zzai from a parcel. Its id 1 holds a count followed by that many byte
 * arrays, which are read inline with Parcel calls.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzai;

public final class ByteArrayListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        byte[][] arrays = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            if (((char) i) != 1) {
                f_2.c0(i, parcel);
            } else {
                int size = f_2.Y(i, parcel);
                // Position just after the call to Y. Together with size it marks where this field
                // ends.
                int start = parcel.dataPosition();
                if (size != 0) {
                    int count = parcel.readInt();
                    // A negative count throws NegativeArraySizeException here.
                    byte[][] read = new byte[count][];
                    for (int index = 0; index < count; index++) {
                        // createByteArray returns null for a negative length, so an element of
                        // read may be null.
                        read[index] = parcel.createByteArray();
                    }
                    // Jumps to start plus size whatever the loop consumed; for example, start 100
                    // and size 48 put the next field at position 148.
                    parcel.setDataPosition(size + start);
                    arrays = read;
                } else {
                    // An empty field clears any value read before.
                    arrays = null;
                }
            }
        }
        f_2.A(end, parcel);
        return new zzai(arrays);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzai[i];
    }
}
