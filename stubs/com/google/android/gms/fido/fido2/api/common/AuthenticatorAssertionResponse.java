// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticatorAssertionResponse, a type named in the app's signatures.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class AuthenticatorAssertionResponse {
    public static final Parcelable.Creator<AuthenticatorAssertionResponse> CREATOR = SafeParcelCreators.fromApp(null);
}
