// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): UvmEntry, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Public fields and no Parcelable support, unlike the Play services class.
 */
public class UvmEntry {
    public static final Parcelable.Creator<UvmEntry> CREATOR = SafeParcelCreators.fromApp("fido.parcel.UvmEntryCreator");
    public final int userVerificationMethod;
    public final short keyProtectionType;
    public final short matcherProtectionType;

    public UvmEntry(int userVerificationMethod, short keyProtectionType, short matcherProtectionType) {
        this.userVerificationMethod = userVerificationMethod;
        this.keyProtectionType = keyProtectionType;
        this.matcherProtectionType = matcherProtectionType;
    }
}
