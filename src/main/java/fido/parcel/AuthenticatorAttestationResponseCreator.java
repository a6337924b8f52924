/*
 * Parcelable.Creator that rebuilds an AuthenticatorAttestationResponse from a parcel. It reads
 * field ids in a loop until the parcel position reaches end, the bound returned by f0. Ids 2, 3
 * and 4 become byte arrays through r, id 5 becomes a string array through v, and every other id is
 * passed to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;

public final class AuthenticatorAttestationResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        byte[] firstBytes = null;
        byte[] secondBytes = null;
        byte[] thirdBytes = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Only the low 16 bits of i choose the case, so an int of 0x00050005 lands on case 5.
            // A repeated id overwrites the earlier value, and an absent id leaves its local null.
            switch ((char) i) {
                case 2:
                    firstBytes = f_2.r(i, parcel);
                    break;
                case 3:
                    secondBytes = f_2.r(i, parcel);
                    break;
                case 4:
                    thirdBytes = f_2.r(i, parcel);
                    break;
                case 5:
                    strings = f_2.v(i, parcel);
                    break;
                default:
                    f_2.c0(i, parcel);
                    break;
            }
        }
        f_2.A(end, parcel);
        return new AuthenticatorAttestationResponse(firstBytes, secondBytes, thirdBytes, strings);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AuthenticatorAttestationResponse[i];
    }
}
