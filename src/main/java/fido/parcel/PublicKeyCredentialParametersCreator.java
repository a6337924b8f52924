/*
 * Reads a PublicKeyCredentialParameters from a Parcel: a type string from tag 2 via u and an
 * Integer algorithm from tag 3 via V, with other tags going to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator<PublicKeyCredentialParameters> {
    @Override
    public final PublicKeyCredentialParameters createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        String type = null;
        // Boxed, so an absent tag 3 reaches the constructor as null rather than 0.
        Integer algorithm = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 2: {
                type = f_2.u(tagValue, parcel);
                break;
            }
            case 3: {
                algorithm = f_2.V(tagValue, parcel);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        // Both values may be null if their tags never appeared, and a repeated tag keeps its last
        // value.
        return new PublicKeyCredentialParameters(type, algorithm);
    }

    @Override
    public final PublicKeyCredentialParameters[] newArray(int size) {
        return new PublicKeyCredentialParameters[size];
    }
}
