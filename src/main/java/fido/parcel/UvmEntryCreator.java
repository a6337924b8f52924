/*
 * Reads a UvmEntry from a Parcel: an int method under tag 1 through U, and two protection types
 * under tags 2 and 3. Each protection type is checked with i0, then read as an int and narrowed to
 * short.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;

public final class UvmEntryCreator implements Parcelable.Creator<UvmEntry> {
    @Override
    public final UvmEntry createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // All three default to 0 when their tags are absent.
        int userVerificationMethod = 0;
        short keyProtectionType = 0;
        short matcherProtectionType = 0;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 1: {
                userVerificationMethod = f_2.U(tagValue, parcel);
                break;
            }
            case 2: {
                f_2.i0(parcel, tagValue, 4);
                // The short cast keeps only the low 16 bits, so an int of 70000 becomes 4464 and
                // 65535 becomes -1.
                keyProtectionType = (short)parcel.readInt();
                break;
            }
            case 3: {
                f_2.i0(parcel, tagValue, 4);
                matcherProtectionType = (short)parcel.readInt();
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        return new UvmEntry(userVerificationMethod, keyProtectionType, matcherProtectionType);
    }

    @Override
    public final UvmEntry[] newArray(int size) {
        return new UvmEntry[size];
    }
}
