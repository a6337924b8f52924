// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): zzag, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class zzag {
    public static final Parcelable.Creator<zzag> CREATOR = SafeParcelCreators.fromApp("fido.parcel.StringHolderCreator");
    public final String text;

    public zzag(String text) {
        this.text = text;
    }
}
