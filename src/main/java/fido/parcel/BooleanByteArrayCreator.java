/*
 * Builds a zzh from a Parcel by reading a boolean under tag 1 through L and a byte array under tag
 * 2 through r, passing other tags to c0.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.f_2;
import com.google.android.gms.fido.fido2.api.common.zzh;

public final class BooleanByteArrayCreator implements Parcelable.Creator<zzh> {
    @Override
    public final zzh createFromParcel(Parcel parcel) {
        int header_offset = f_2.f0(parcel);

        // Missing tags leave uv false and assertion null, and the constructor receives those
        // defaults unchanged.
        boolean uv = false;
        byte[] assertion = null;

        while(parcel.dataPosition() < header_offset) {
            int tagValue = parcel.readInt();
            switch((char)tagValue) {
            case 1:
                uv = f_2.L(tagValue, parcel);
                break;
            case 2:
                assertion = f_2.r(tagValue, parcel);
                break;
            default:
                f_2.c0(tagValue, parcel);
            }
        }

        f_2.A(header_offset, parcel);
        return new zzh(uv, assertion);
    }

    @Override
    public final zzh[] newArray(int size) {
        return new zzh[size];
    }
}
