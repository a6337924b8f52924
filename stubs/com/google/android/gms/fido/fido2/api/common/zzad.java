// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzad, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzad {
    public static final Parcelable.Creator<zzad> CREATOR = SafeParcelCreators.fromApp("fido.parcel.ExtensionFlagParcelCreator");
    public final boolean value;

    public zzad(boolean value) {
        this.value = value;
    }
}
