/*
 * Rebuilds a TokenBinding from a Parcel by reading a status string under tag 2 and an id string
 * under tag 3 through u, and passing other tags to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

public final class TokenBindingCreator implements Parcelable.Creator<TokenBinding> {
    @Override
    public final TokenBinding createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Both default to null, so a parcel with neither tag still produces a TokenBinding.
        String status = null;
        String id = null;

        while(parcel.dataPosition() < header_offset){
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 2:
                status = f_2.u(tagValue, parcel);
                break;
            case 3:
                id = f_2.u(tagValue, parcel);
                break;
            default:
                f_2.c0(tagValue, parcel);
            }
        }

        f_2.A(header_offset, parcel);

        return new TokenBinding(status, id);
    }

    @Override
    public final TokenBinding[] newArray(int size) {
        return new TokenBinding[size];
    }
}
