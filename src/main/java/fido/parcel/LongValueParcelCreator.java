/*
 * Creator that rebuilds a zzab from a parcel holding one long under id 1, read through W.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongValueParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        // Left at 0 when id 1 never appears. A repeated id 1 keeps the last value.
        long value = 0;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            if (((char) i) != 1) {
                f_2.c0(i, parcel);
            } else {
                value = f_2.W(i, parcel);
            }
        }
        f_2.A(end, parcel);
        return new zzab(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The new array holds only nulls, and a negative size throws NegativeArraySizeException.
        return new zzab[i];
    }
}
