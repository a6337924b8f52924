/*
 * Creator that rebuilds a BrowserPublicKeyCredentialRequestOptions from a parcel. Id 2 holds a
 * nested PublicKeyCredentialRequestOptions built by its CREATOR, id 3 a Uri built by Uri.CREATOR,
 * and id 4 a byte array read through r.
 */
package fido.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

public final class BrowserPublicKeyCredentialRequestOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.f0(parcel);
        PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
        Uri uri = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            char c = (char) i;
            // Id 2 is handled by the outer else, and ids 3 and 4 by the inner tests. Any other id
            // goes to c0, so the three locals keep null unless their own id is read.
            if (c != 2) {
                if (c == 3) {
                    uri = f_2.t(parcel, i, Uri.CREATOR);
                } else if (c != 4) {
                    f_2.c0(i, parcel);
                } else {
                    bytes = f_2.r(i, parcel);
                }
            } else {
                publicKeyCredentialRequestOptions = f_2.t(parcel, i, PublicKeyCredentialRequestOptions.CREATOR);
            }
        }
        // A is called with end only after the loop has left the parcel position at or past that
        // bound.
        f_2.A(end, parcel);
        return new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri, bytes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BrowserPublicKeyCredentialRequestOptions[i];
    }
}
