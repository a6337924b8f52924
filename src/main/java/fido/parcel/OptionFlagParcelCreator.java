/*
 * Creator that rebuilds a zzu from a parcel holding one boolean under id 1, read through L.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class OptionFlagParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        // Left false when id 1 never appears. A repeated id 1 keeps the last value.
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            if (((char) i) != 1) {
                f_2.c0(i, parcel);
            } else {
                value = f_2.L(i, parcel);
            }
        }
        f_2.A(end, parcel);
        return new zzu(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The new array holds only nulls, and a negative size throws NegativeArraySizeException.
        return new zzu[i];
    }
}
