// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzq, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Holds a long and three byte arrays as the constructor receives them.
 */
public class zzq {
    public static final Parcelable.Creator<zzq> CREATOR = SafeParcelCreators.fromApp("fido.parcel.LongAndBytesParcelCreator");
    public final long value;
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;

    public zzq(long value, byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes) {
        this.value = value;
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
    }
}
