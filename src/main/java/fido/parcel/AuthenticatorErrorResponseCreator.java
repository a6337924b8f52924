/*
 * Creator that rebuilds an AuthenticatorErrorResponse from a parcel. Ids 2 and 4 become ints
 * through U and id 3 becomes a string through u, and the constructor receives them in id order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

public final class AuthenticatorErrorResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        int firstInt = 0;
        String text = null;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            char c = (char) i;
            if (c == 2) {
                firstInt = f_2.U(i, parcel);
            } else if (c == 3) {
                text = f_2.u(i, parcel);
            } else if (c != 4) {
                f_2.c0(i, parcel);
            } else {
                secondInt = f_2.U(i, parcel);
            }
        }
        f_2.A(end, parcel);
        return new AuthenticatorErrorResponse(firstInt, text, secondInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AuthenticatorErrorResponse[i];
    }
}
