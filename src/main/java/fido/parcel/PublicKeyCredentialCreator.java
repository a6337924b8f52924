/*
 * Rebuilds a PublicKeyCredential from a Parcel by reading eight tagged fields. Strings come
 * through u, the raw id through r, and the three response objects plus the client extension
 * results through f_2.t with each type's CREATOR. The loop stops at the end offset from f0, after
 * which A runs with that offset and the constructor receives whatever was collected.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class PublicKeyCredentialCreator implements Parcelable.Creator<PublicKeyCredential>
{
    @Override
    public final PublicKeyCredential createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        String id = null;
        String type = null;
        byte[] rawId = null;
        // The three response slots are filled independently, each from its own tag, and any that
        // is absent stays null.
        AuthenticatorAttestationResponse attestationResponse = null;
        AuthenticatorAssertionResponse assertionResponse = null;
        AuthenticatorErrorResponse errorResponse = null;
        AuthenticationExtensionsClientOutputs clientExtensionResults = null;
        String authenticatorAttachment = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            // The switch value is the tag's low 16 bits, so a tag of 0x00100008 lands on case 8,
            // authenticatorAttachment.
            switch((char)tagValue) {
            case 1: {
                id = f_2.u(tagValue, parcel);
                break;
            }
            case 2: {
                type = f_2.u(tagValue, parcel);
                break;
            }
            case 3: {
                rawId = f_2.r(tagValue, parcel);
                break;
            }
            case 4: {
                attestationResponse = f_2.t(parcel, tagValue, AuthenticatorAttestationResponse.CREATOR);
                break;
            }
            case 5: {
                assertionResponse = f_2.t(parcel, tagValue, AuthenticatorAssertionResponse.CREATOR);
                break;
            }
            case 6: {
                errorResponse = f_2.t(parcel, tagValue, AuthenticatorErrorResponse.CREATOR);
                break;
            }
            case 7: {
                clientExtensionResults = f_2.t(parcel, tagValue, AuthenticationExtensionsClientOutputs.CREATOR);
                break;
            }
            case 8: {
                authenticatorAttachment = f_2.u(tagValue, parcel);
                break;
            }
            // Any tag whose low 16 bits are 0 or above 8 goes to c0.
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        // A parcel with no tags at all still yields a PublicKeyCredential, with every argument
        // null.
        return new PublicKeyCredential(id, type, rawId, attestationResponse, assertionResponse, errorResponse, clientExtensionResults, authenticatorAttachment);
    }

    @Override
    public final PublicKeyCredential[] newArray(int size) {
        return new PublicKeyCredential[size];
    }
}
