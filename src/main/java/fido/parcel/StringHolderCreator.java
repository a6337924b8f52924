/*
 * Creator that rebuilds a zzag from a parcel holding one string under id 1, read through u.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        // Null when id 1 is absent. A later id 1 replaces an earlier one.
        String text = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            if (((char) i) != 1) {
                f_2.c0(i, parcel);
            } else {
                text = f_2.u(i, parcel);
            }
        }
        f_2.A(end, parcel);
        return new zzag(text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The new array holds only nulls, and a negative size throws NegativeArraySizeException.
        return new zzag[i];
    }
}
