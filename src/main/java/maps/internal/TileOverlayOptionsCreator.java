/*
 * Rebuilds a TileOverlayOptions from a Parcel holding a binder (id 2), a visibility flag (id 3), a
 * z-index (id 4), a fade-in flag (id 5) and a transparency (id 6). These are then assigned into
 * fields a to e of an instance created with the int constructor. Before assignment, the binder is
 * passed through zzaw.zzc.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class TileOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.a0(parcel);
        float zIndex = 0.0f;
        float transparency = 0.0f;
        IBinder iBinder = null;
        // visible starts false while fadeIn starts true, so a parcel carrying neither field ends
        // with b false and d true.
        boolean visible = false;
        boolean fadeIn = true;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                iBinder = b_2.Q(readInt, parcel);
            } else if (fieldId == 3) {
                visible = b_2.I(readInt, parcel);
            } else if (fieldId == 4) {
                zIndex = b_2.O(readInt, parcel);
            } else if (fieldId == 5) {
                fadeIn = b_2.I(readInt, parcel);
            } else if (fieldId != 6) {
                b_2.Y(readInt, parcel);
            } else {
                transparency = b_2.O(readInt, parcel);
            }
        }
        b_2.x(end, parcel);
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions(0);
        // The values written here to b, d and e are overwritten a few statements later. Only the
        // local defaults above decide the result for absent fields.
        tileOverlayOptions.b = true;
        tileOverlayOptions.d = true;
        tileOverlayOptions.e = 0.0f;
        // zzc receives iBinder even when field 2 was missing and the binder is still null.
        tileOverlayOptions.a = zzaw.zzc(iBinder);
        tileOverlayOptions.b = visible;
        tileOverlayOptions.c = zIndex;
        tileOverlayOptions.d = fadeIn;
        tileOverlayOptions.e = transparency;
        return tileOverlayOptions;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}
