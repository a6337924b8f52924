/*
 * Rebuilds a zzs from a Parcel whose only handled field, id 1, is a list read by b_2.w with
 * zzq.CREATOR passed for its elements. Other ids go to b_2.Y.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ResultListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.a0(parcel);
        // Stays null, not an empty list, when field 1 is absent, so zzs receives null in that
        // case.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            if (((char) readHeader) != 1) {
                b_2.Y(readHeader, parcel);
            } else {
                arrayList = b_2.w(parcel, readHeader, zzq.CREATOR);
            }
        }
        b_2.x(validateObjectHeader, parcel);
        return new zzs(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
