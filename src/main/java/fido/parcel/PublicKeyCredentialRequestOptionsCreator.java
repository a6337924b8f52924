/*
 * Rebuilds a PublicKeyCredentialRequestOptions from a Parcel, collecting nine optional fields
 * under tags 2 to 10 and passing them to the constructor in tag order. The Double, Integer and
 * Long fields are read through Q, V and X, strings through u and bytes through r. The allow list,
 * token binding and extensions use y or t with a CREATOR.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class PublicKeyCredentialRequestOptionsCreator implements Parcelable.Creator<PublicKeyCredentialRequestOptions> {
    @Override
    public final PublicKeyCredentialRequestOptions createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        byte[] challenge = null;
        // Two timeout fields exist side by side, a Double from tag 3 and a Long from tag 10; each
        // is read independently and either may be null.
        Double timeoutDouble = null;
        String rpId = null;
        // Holds PublicKeyCredentialDescriptor entries decoded through that type's CREATOR, or null
        // when tag 5 is absent.
        ArrayList allowList = null;
        Integer requestId = null;
        TokenBinding tokenBinding = null;
        String origin = null;
        AuthenticationExtensions authenticationExtensions = null;
        Long timeout64t = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            // A tag such as 0x00200007 matches case 7 because the char cast keeps only its low 16
            // bits.
            switch((char)tagValue) {
            case 2: {
                challenge = f_2.r(tagValue, parcel);
                break;
            }
            case 3: {
                timeoutDouble = f_2.Q(tagValue, parcel);
                break;
            }
            case 4: {
                rpId = f_2.u(tagValue, parcel);
                break;
            }
            case 5: {
                allowList = f_2.y(parcel, tagValue, PublicKeyCredentialDescriptor.CREATOR);
                break;
            }
            case 6: {
                requestId = f_2.V(tagValue, parcel);
                break;
            }
            case 7: {
                tokenBinding = f_2.t(parcel, tagValue, TokenBinding.CREATOR);
                break;
            }
            case 8: {
                origin = f_2.u(tagValue, parcel);
                break;
            }
            case 9: {
                authenticationExtensions = f_2.t(parcel, tagValue, AuthenticationExtensions.CREATOR);
                break;
            }
            case 10: {
                timeout64t = f_2.X(tagValue, parcel);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        return new PublicKeyCredentialRequestOptions(challenge, timeoutDouble, rpId, allowList, requestId, tokenBinding, origin, authenticationExtensions, timeout64t);
    }

    @Override
    public final PublicKeyCredentialRequestOptions[] newArray(int size) {
        return new PublicKeyCredentialRequestOptions[size];
    }
}
