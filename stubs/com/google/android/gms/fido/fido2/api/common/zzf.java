// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzf, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzf {
    public static final Parcelable.Creator<zzf> CREATOR = SafeParcelCreators.fromApp("fido.parcel.ByteArrayPairCreator");
    public final byte[] rpIdHash;
    public final byte[] authData;

    public zzf(byte[] rpIdHash, byte[] authData) {
        this.rpIdHash = rpIdHash;
        this.authData = authData;
    }
}
