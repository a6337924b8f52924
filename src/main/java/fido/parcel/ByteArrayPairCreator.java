/*
 * Builds a zzf from a Parcel holding two byte arrays: tag 1 is read into rpIdHash and tag 2 into
 * authData, both through r, with unknown tags passed to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzf;

public final class ByteArrayPairCreator implements Parcelable.Creator<zzf> {
    @Override
    public final zzf createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Either array stays null when its tag is absent, and a repeated tag replaces the earlier
        // array.
        byte[] rpIdHash = null;
        byte[] authData = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 1:
                rpIdHash = f_2.r(tagValue, parcel);
                break;
            case 2:
                authData = f_2.r(tagValue, parcel);
                break;
            default:
                f_2.c0(tagValue, parcel);
            }
        }

        f_2.A(header_offset, parcel);
        return new zzf(rpIdHash, authData);
    }

    @Override
    public final zzf[] newArray(int size) {
        return new zzf[size];
    }
}
