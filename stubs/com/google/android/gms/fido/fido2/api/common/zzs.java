// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzs, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzs {
    public static final Parcelable.Creator<zzs> CREATOR = SafeParcelCreators.fromApp("fido.parcel.ParcelableListCreator");
    public final java.util.List items;

    public zzs(java.util.List items) {
        this.items = items;
    }
}
