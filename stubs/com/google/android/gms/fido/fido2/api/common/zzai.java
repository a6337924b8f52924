// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzai, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzai {
    public static final Parcelable.Creator<zzai> CREATOR = SafeParcelCreators.fromApp("fido.parcel.ByteArrayListCreator");
    public final byte[][] arrays;

    public zzai(byte[][] arrays) {
        this.arrays = arrays;
    }
}
