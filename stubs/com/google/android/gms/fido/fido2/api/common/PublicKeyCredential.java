// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredential, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * The constructor stores its eight arguments in public fields and the class does not implement
 * Parcelable, unlike the Play services class.
 */
public class PublicKeyCredential {
    public static final Parcelable.Creator<PublicKeyCredential> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialCreator");
    public final String id;
    public final String type;
    public final byte[] rawId;
    public final AuthenticatorAttestationResponse attestationResponse;
    public final AuthenticatorAssertionResponse assertionResponse;
    public final AuthenticatorErrorResponse errorResponse;
    public final AuthenticationExtensionsClientOutputs clientExtensionResults;
    public final String authenticatorAttachment;

    public PublicKeyCredential(String id, String type, byte[] rawId, AuthenticatorAttestationResponse attestationResponse, AuthenticatorAssertionResponse assertionResponse, AuthenticatorErrorResponse errorResponse, AuthenticationExtensionsClientOutputs clientExtensionResults, String authenticatorAttachment) {
        this.id = id;
        this.type = type;
        this.rawId = rawId;
        this.attestationResponse = attestationResponse;
        this.assertionResponse = assertionResponse;
        this.errorResponse = errorResponse;
        this.clientExtensionResults = clientExtensionResults;
        this.authenticatorAttachment = authenticatorAttachment;
    }
}
