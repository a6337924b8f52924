/*
 * Rebuilds a PublicKeyCredentialDescriptor from a Parcel. It reads the type string under tag 2,
 * the id bytes under tag 3, and a list of Transport values under tag 4 through y with
 * Transport.CREATOR.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator<PublicKeyCredentialDescriptor> {
    @Override
    public final PublicKeyCredentialDescriptor createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        String type = null;
        byte[] id = null;
        // The raw ArrayList is passed straight to the constructor, and it stays null when tag 4 is
        // absent.
        ArrayList transports = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            // Numbering starts at 2 here, so a tag whose low bits are 1 is treated like any
            // unknown tag and sent to c0.
            case 2: {
                type = f_2.u(tagValue, parcel);
                break;
            }
            case 3: {
                id = f_2.r(tagValue, parcel);
                break;
            }
            case 4: {
                transports = f_2.y(parcel, tagValue, Transport.CREATOR);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        return new PublicKeyCredentialDescriptor(type, id, transports);
    }

    @Override
    public final PublicKeyCredentialDescriptor[] newArray(int size) {
        return new PublicKeyCredentialDescriptor[size];
    }
}
