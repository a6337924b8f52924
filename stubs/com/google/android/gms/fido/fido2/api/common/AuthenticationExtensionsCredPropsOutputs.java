// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticationExtensionsCredPropsOutputs, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class AuthenticationExtensionsCredPropsOutputs {
    public static final Parcelable.Creator<AuthenticationExtensionsCredPropsOutputs> CREATOR = SafeParcelCreators.fromApp("fido.parcel.AuthenticationExtensionsCredPropsOutputsCreator");
    public final boolean credProps;

    public AuthenticationExtensionsCredPropsOutputs(boolean credProps) {
        this.credProps = credProps;
    }
}
