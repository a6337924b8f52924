/*
 * Creator that rebuilds a FidoCredentialDetails from a parcel of seven fields with ids 1 to 7: two
 * strings, two byte arrays, two booleans and a long read through W. Fields that are not present
 * keep null, false or 0, and the constructor takes them in id order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;

public final class FidoCredentialDetailsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        String firstString = null;
        String secondString = null;
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Stays 0 when id 7 is absent, so a sent 0 and a missing field give the same result.
        long value = 0;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Ids are matched on the low 16 bits of i. Id 0 and ids above 7 fall to the default
            // and go to c0.
            switch ((char) i) {
                case 1:
                    firstString = f_2.u(i, parcel);
                    break;
                case 2:
                    secondString = f_2.u(i, parcel);
                    break;
                case 3:
                    firstBytes = f_2.r(i, parcel);
                    break;
                case 4:
                    secondBytes = f_2.r(i, parcel);
                    break;
                case 5:
                    firstFlag = f_2.L(i, parcel);
                    break;
                case 6:
                    secondFlag = f_2.L(i, parcel);
                    break;
                case 7:
                    value = f_2.W(i, parcel);
                    break;
                default:
                    f_2.c0(i, parcel);
                    break;
            }
        }
        f_2.A(end, parcel);
        return new FidoCredentialDetails(firstString, secondString, firstBytes, secondBytes, firstFlag, secondFlag, value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FidoCredentialDetails[i];
    }
}
