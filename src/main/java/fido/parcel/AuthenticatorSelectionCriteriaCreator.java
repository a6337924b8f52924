/*
 * Creator that rebuilds an AuthenticatorSelectionCriteria from a parcel. Ids 2, 4 and 5 become
 * strings through u and id 3 becomes a Boolean through M, and the values reach the constructor in
 * id order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;

public final class AuthenticatorSelectionCriteriaCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        String firstString = null;
        // Stays null when id 3 never appears, which a plain boolean could not express.
        Boolean flag = null;
        String secondString = null;
        String thirdString = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            char c = (char) i;
            if (c == 2) {
                firstString = f_2.u(i, parcel);
            } else if (c == 3) {
                flag = f_2.M(i, parcel);
            } else if (c == 4) {
                secondString = f_2.u(i, parcel);
            } else if (c != 5) {
                f_2.c0(i, parcel);
            } else {
                thirdString = f_2.u(i, parcel);
            }
        }
        f_2.A(end, parcel);
        return new AuthenticatorSelectionCriteria(firstString, flag, secondString, thirdString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AuthenticatorSelectionCriteria[i];
    }
}
