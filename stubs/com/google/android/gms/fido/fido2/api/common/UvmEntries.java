// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): UvmEntries, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class UvmEntries {
    public static final Parcelable.Creator<UvmEntries> CREATOR = SafeParcelCreators.fromApp("fido.parcel.UvmEntriesCreator");
    public final java.util.List entries;

    public UvmEntries(java.util.List entries) {
        this.entries = entries;
    }
}
