/*
 * Rebuilds an AuthenticationExtensions from a Parcel by collecting up to ten optional extension
 * objects, one per recognised tag, and passing them to the constructor in a fixed order. The loop
 * runs from the current position to the end offset returned by f0, reading an int tag on each
 * pass. Each recognised tag is read through f_2.t with that extension type's CREATOR, and A is
 * called with the same offset after the loop.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class AuthenticationExtensionsCreator implements Parcelable.Creator<AuthenticationExtensions> {
    @Override
    public final AuthenticationExtensions createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // All ten slots default to null, so the constructor gets null for every extension that has
        // no tag in the parcel.
        FidoAppIdExtension fidoAppIdExtension = null;
        zzs zzsExtension = null;
        UserVerificationMethodExtension userVerificationMethodExtension = null;
        zzz zzzExtension = null;
        zzab zzabExtension = null;
        zzad zzadExtension = null;
        zzu zzuExtension = null;
        zzag zzagExtension = null;
        GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
        zzai zzaiExtension = null;
        // readInt alone moves the position forward four bytes per pass, and the condition is
        // rechecked after every field.
        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            // Tags are compared after a char cast, which drops the upper 16 bits, so 0x0000000A
            // and 0x0123000A both select case 10.
            switch((char)tagValue) {
            // No case handles tag 1, so a field written under that number falls through to c0 and
            // is not stored.
            case 2: {
                fidoAppIdExtension = f_2.t(parcel, tagValue, FidoAppIdExtension.CREATOR);
                break;
            }
            case 3: {
                zzsExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzs.CREATOR);
                break;
            }
            case 4: {
                userVerificationMethodExtension = f_2.t(parcel, tagValue, UserVerificationMethodExtension.CREATOR);
                break;
            }
            case 5: {
                zzzExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzz.CREATOR);
                break;
            }
            case 6: {
                zzabExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzab.CREATOR);
                break;
            }
            case 7: {
                zzadExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzad.CREATOR);
                break;
            }
            case 8: {
                zzuExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzu.CREATOR);
                break;
            }
            case 9: {
                zzagExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzag.CREATOR);
                break;
            }
            // If the same tag appears twice, the later read overwrites the earlier object.
            case 10: {
                googleThirdPartyPaymentExtension = f_2.t(parcel, tagValue, GoogleThirdPartyPaymentExtension.CREATOR);
                break;
            }
            case 11: {
                zzaiExtension = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzai.CREATOR);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
                break;
            }
            }
        }

        f_2.A(header_offset, parcel);

        // Arguments follow ascending tag order, 2 through 11, matching the order of the cases in
        // the switch.
        return new AuthenticationExtensions(fidoAppIdExtension, zzsExtension, userVerificationMethodExtension, zzzExtension, zzabExtension, zzadExtension, zzuExtension, zzagExtension, googleThirdPartyPaymentExtension, zzaiExtension);
    }

    /**
     * Returns an array of the requested length filled with nulls; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final AuthenticationExtensions[] newArray(int size) {
        return new AuthenticationExtensions[size];
    }
}
