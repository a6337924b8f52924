/*
 * Rebuilds a PublicKeyCredentialRpEntity from a Parcel: three strings under tags 2, 3 and 4 are
 * read through u into id, name and icon, and all other tags are given to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator<PublicKeyCredentialRpEntity> {

    @Override
    public final PublicKeyCredentialRpEntity createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Each string stays null when its tag is missing, and a repeated tag keeps the last string
        // read.
        String id = null;
        String name = null;
        String icon = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 2: {
                id = f_2.u(tagValue, parcel);
                break;
            }
            case 3: {
                name = f_2.u(tagValue, parcel);
                break;
            }
            case 4: {
                icon = f_2.u(tagValue, parcel);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        // Called once with the f0 offset after the loop, before the entity is built.
        f_2.A(header_offset, parcel);

        return new PublicKeyCredentialRpEntity(id, name, icon);
    }

    @Override
    public final PublicKeyCredentialRpEntity[] newArray(int size) {
        return new PublicKeyCredentialRpEntity[size];
    }
}
