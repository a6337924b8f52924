// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): FidoAppIdExtension, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class FidoAppIdExtension {
    public static final Parcelable.Creator<FidoAppIdExtension> CREATOR = SafeParcelCreators.fromApp("fido.parcel.FidoAppIdExtensionCreator");
    public final String text;

    public FidoAppIdExtension(String text) {
        this.text = text;
    }
}
