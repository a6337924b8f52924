/*
 * Reads a UvmEntries from a Parcel: tag 1 holds a list decoded through y with UvmEntry.CREATOR,
 * and that list, or null if tag 1 never appears, goes to the constructor.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;

import java.util.ArrayList;

public final class UvmEntriesCreator implements Parcelable.Creator<UvmEntries> {
    @Override
    public final UvmEntries createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        ArrayList entries = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 1: {
                // Each element is built by UvmEntry.CREATOR, so the element layout is governed by
                // that type's reader.
                entries = f_2.y(parcel, tagValue, UvmEntry.CREATOR);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        return new UvmEntries(entries);
    }

    @Override
    public final UvmEntries[] newArray(int size) {
        return new UvmEntries[size];
    }
}
