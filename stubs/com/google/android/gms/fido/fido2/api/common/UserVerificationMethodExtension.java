// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): UserVerificationMethodExtension, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class UserVerificationMethodExtension {
    public static final Parcelable.Creator<UserVerificationMethodExtension> CREATOR = SafeParcelCreators.fromApp("fido.parcel.UserVerificationMethodExtensionCreator");
    public final boolean uvm;

    public UserVerificationMethodExtension(boolean uvm) {
        this.uvm = uvm;
    }
}
