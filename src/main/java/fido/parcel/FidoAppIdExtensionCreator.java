/*
 * Creator that rebuilds a FidoAppIdExtension from a parcel whose only read field, id 2, is a
 * string.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;

public final class FidoAppIdExtensionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Id 1 and every id other than 2 go to c0, so the string stays null if id 2 is absent.
            if (((char) i) != 2) {
                f_2.c0(i, parcel);
            } else {
                text = f_2.u(i, parcel);
            }
        }
        f_2.A(end, parcel);
        return new FidoAppIdExtension(text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FidoAppIdExtension[i];
    }
}
