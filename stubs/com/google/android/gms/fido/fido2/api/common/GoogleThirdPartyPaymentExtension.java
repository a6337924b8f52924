// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): GoogleThirdPartyPaymentExtension, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class GoogleThirdPartyPaymentExtension {
    public static final Parcelable.Creator<GoogleThirdPartyPaymentExtension> CREATOR = SafeParcelCreators.fromApp("fido.parcel.GoogleThirdPartyPaymentExtensionCreator");
    public final boolean value;

    public GoogleThirdPartyPaymentExtension(boolean value) {
        this.value = value;
    }
}
