// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzz, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzz {
    public static final Parcelable.Creator<zzz> CREATOR = SafeParcelCreators.fromApp("fido.parcel.BooleanFlagParcelCreator");
    public final boolean value;

    public zzz(boolean value) {
        this.value = value;
    }
}
