// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzab, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzab {
    public static final Parcelable.Creator<zzab> CREATOR = SafeParcelCreators.fromApp("fido.parcel.LongValueParcelCreator");
    public final long value;

    public zzab(long value) {
        this.value = value;
    }
}
