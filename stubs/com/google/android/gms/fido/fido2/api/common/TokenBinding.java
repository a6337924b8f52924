// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): TokenBinding, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class TokenBinding {
    public static final Parcelable.Creator<TokenBinding> CREATOR = SafeParcelCreators.fromApp("fido.parcel.TokenBindingCreator");
    public final String status;
    public final String id;

    public TokenBinding(String status, String id) {
        this.status = status;
        this.id = id;
    }
}
