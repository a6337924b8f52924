// Stand-in for Google Maps SDK internals (com.google.android.gms:play-services-maps): parcel helpers of the binder calls.
package com.google.android.gms.internal.maps;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static final ClassLoader zza = zzc.class.getClassLoader();

    private zzc() {
    }

    /** Reads a parcelable written with a presence flag, or null. */
    public static <T extends Parcelable> T zza(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Checks that a call's arguments were all read. */
    public static void zzd(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }

    /** Writes an interface as its binder. */
    public static void zzg(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
