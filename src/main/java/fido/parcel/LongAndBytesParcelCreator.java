/*
 * Creator that rebuilds a zzq from a parcel. Id 1 is a long read through W, ids 2 to 4 are byte
 * arrays read through r, and other ids go to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzq;

public final class LongAndBytesParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        byte[] thirdBytes = null;
        long value = 0;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Dispatch is by id, not by position, so a parcel listing id 4 before id 1 still fills
            // each local correctly.
            switch ((char) i) {
                case 1:
                    value = f_2.W(i, parcel);
                    break;
                case 2:
                    firstBytes = f_2.r(i, parcel);
                    break;
                case 3:
                    secondBytes = f_2.r(i, parcel);
                    break;
                case 4:
                    thirdBytes = f_2.r(i, parcel);
                    break;
                default:
                    f_2.c0(i, parcel);
                    break;
            }
        }
        f_2.A(end, parcel);
        // The long comes first in the constructor even though its local is declared last. Arrays
        // that were not sent are passed as null.
        return new zzq(value, firstBytes, secondBytes, thirdBytes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
