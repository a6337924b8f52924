/*
 * Reads a UserVerificationMethodExtension from a Parcel, taking a boolean from tag 1 via L and
 * passing any other tag to c0 until the f0 offset is reached.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

public final class UserVerificationMethodExtensionCreator implements Parcelable.Creator<UserVerificationMethodExtension> {
    @Override
    public final UserVerificationMethodExtension createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Stays false when tag 1 is absent, and the last value wins if tag 1 repeats.
        boolean uvm = false;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 1: {
                uvm = f_2.L(tagValue, parcel);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        return new UserVerificationMethodExtension(uvm);
    }

    /**
     * Returns a null-filled array of the given length.
     */
    @Override
    public final UserVerificationMethodExtension[] newArray(int size) {
        return new UserVerificationMethodExtension[size];
    }
}
