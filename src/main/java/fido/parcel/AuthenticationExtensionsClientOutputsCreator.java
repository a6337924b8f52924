/*
 * Rebuilds an AuthenticationExtensionsClientOutputs from a Parcel. f0 yields the end offset. The
 * loop reads one int tag per pass and dispatches on it, and A is called with that same offset once
 * the loop ends. Each of the four known fields is read by passing the tag and the nested type's
 * CREATOR to f_2.t.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;

public final class AuthenticationExtensionsClientOutputsCreator implements Parcelable.Creator<AuthenticationExtensionsClientOutputs> {
    @Override
    public final AuthenticationExtensionsClientOutputs createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Each field starts null, so any tag missing from the parcel reaches the constructor as
        // null.
        UvmEntries uvmEntries = null;
        zzf byteArrayPair = null;
        AuthenticationExtensionsCredPropsOutputs credProps = null;
        zzh booleanByteArray = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            // Only the low 16 bits pick the case: a tag of 0x00040003 selects case 3, yet the
            // whole int still goes to the reader.
            switch((char)tagValue) {
            case 1: {
                uvmEntries = f_2.t(parcel, tagValue, UvmEntries.CREATOR);
                break;
            }
            case 2: {
                byteArrayPair = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzf.CREATOR);
                break;
            }
            case 3: {
                credProps = f_2.t(parcel, tagValue, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                break;
            }
            case 4: {
                booleanByteArray = f_2.t(parcel, tagValue, com.google.android.gms.fido.fido2.api.common.zzh.CREATOR);
                break;
            }
            // Unlisted tags are handed to c0 instead of being stored, so the constructor never
            // sees them.
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        return new AuthenticationExtensionsClientOutputs(uvmEntries, byteArrayPair, credProps, booleanByteArray);
    }

    @Override
    public final AuthenticationExtensionsClientOutputs[] newArray(int size) {
        return new AuthenticationExtensionsClientOutputs[size];
    }
}
