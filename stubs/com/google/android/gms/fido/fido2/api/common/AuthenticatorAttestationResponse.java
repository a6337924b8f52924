// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticatorAttestationResponse, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Uses public final fields and does not implement Parcelable, unlike the Play services class,
 * which uses getters.
 */
public class AuthenticatorAttestationResponse {
    public static final Parcelable.Creator<AuthenticatorAttestationResponse> CREATOR = SafeParcelCreators.fromApp("fido.parcel.AuthenticatorAttestationResponseCreator");
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;
    public final String[] strings;

    public AuthenticatorAttestationResponse(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, String[] strings) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
        this.strings = strings;
    }
}
