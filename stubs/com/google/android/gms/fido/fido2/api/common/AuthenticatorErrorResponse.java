// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticatorErrorResponse, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Fields are public and Parcelable is not implemented, unlike Play services.
 */
public class AuthenticatorErrorResponse {
    public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR = SafeParcelCreators.fromApp("fido.parcel.AuthenticatorErrorResponseCreator");
    public final int firstInt;
    public final String text;
    public final int secondInt;

    public AuthenticatorErrorResponse(int firstInt, String text, int secondInt) {
        this.firstInt = firstInt;
        this.text = text;
        this.secondInt = secondInt;
    }
}
