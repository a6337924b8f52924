/*
 * Reads an AuthenticationExtensionsCredPropsOutputs from a Parcel, taking a single boolean from
 * tag 1 via L and passing every other tag to c0 until the end offset from f0 is reached.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class AuthenticationExtensionsCredPropsOutputsCreator implements Parcelable.Creator<AuthenticationExtensionsCredPropsOutputs> {
    @Override
    public final AuthenticationExtensionsCredPropsOutputs createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Defaults to false, so a parcel without tag 1 yields an object built with false.
        boolean credProps = false;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 1: {
                credProps = f_2.L(tagValue, parcel);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        // A receives the same offset f0 returned, after the loop has stopped.
        f_2.A(header_offset, parcel);

        return new AuthenticationExtensionsCredPropsOutputs(credProps);
    }

    @Override
    public final AuthenticationExtensionsCredPropsOutputs[] newArray(int size) {
        return new AuthenticationExtensionsCredPropsOutputs[size];
    }
}
