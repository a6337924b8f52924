// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzh, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzh {
    public static final Parcelable.Creator<zzh> CREATOR = SafeParcelCreators.fromApp("fido.parcel.BooleanByteArrayCreator");
    public final boolean uv;
    public final byte[] assertion;

    public zzh(boolean uv, byte[] assertion) {
        this.uv = uv;
        this.assertion = assertion;
    }
}
