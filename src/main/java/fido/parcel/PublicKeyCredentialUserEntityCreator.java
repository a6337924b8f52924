/*
 * Rebuilds a PublicKeyCredentialUserEntity from a Parcel. It reads the id as bytes under tag 2
 * through r and three strings under tags 3 to 5 through u, with other tags passed to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class PublicKeyCredentialUserEntityCreator implements Parcelable.Creator<PublicKeyCredentialUserEntity> {
    @Override
    public final PublicKeyCredentialUserEntity createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Unlike the relying-party entity, the id here is a byte array, so it is read with r
        // rather than u.
        byte[] id = null;
        String name = null;
        String icon = null;
        String displayName = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 2: {
                id = f_2.r(tagValue, parcel);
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
            case 5: {
                displayName = f_2.u(tagValue, parcel);
                break;
            }
            default: {
                f_2.c0(tagValue, parcel);
            }
            }
        }

        f_2.A(header_offset, parcel);

        // Arguments are passed as id, name, icon, displayName, in the same order as their tags 2
        // to 5; each may be null.
        return new PublicKeyCredentialUserEntity(id, name, icon, displayName);
    }

    @Override
    public final PublicKeyCredentialUserEntity[] newArray(int size) {
        return new PublicKeyCredentialUserEntity[size];
    }
}
