/*
 * Creator that rebuilds a zzs from a parcel whose id 1 is a list read through y, with zzq.CREATOR
 * given as the element creator.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ParcelableListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        // Stays null, not an empty list, when id 1 is absent, and the zzs constructor receives
        // that null.
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            if (((char) i) != 1) {
                f_2.c0(i, parcel);
            } else {
                items = f_2.y(parcel, i, zzq.CREATOR);
            }
        }
        f_2.A(end, parcel);
        return new zzs(items);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
