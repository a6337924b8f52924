/*
 * Rebuilds a zzu from a Parcel. Field headers are read until the position b_2.a0 returned, and
 * only field id 1 supplies the boolean, which stays false if that field is absent.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class BooleanSwitchParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.a0(parcel);
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id, so a header of 0x00040001
            // counts as field 1.
            if (((char) readHeader) != 1) {
                b_2.Y(readHeader, parcel);
            } else {
                z = b_2.I(readHeader, parcel);
            }
        }
        b_2.x(validateObjectHeader, parcel);
        return new zzu(z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzu[i];
    }
}
