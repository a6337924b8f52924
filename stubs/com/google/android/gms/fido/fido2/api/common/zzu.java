// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzu, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzu {
    public static final Parcelable.Creator<zzu> CREATOR = SafeParcelCreators.fromApp("fido.parcel.BooleanSwitchParcelCreator");
    public final boolean z;

    public zzu(boolean z) {
        this.z = z;
    }
}
