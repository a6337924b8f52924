// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredentialRequestOptions, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Stores the nine request values in public fields, with an untyped allow list, and does not
 * implement Parcelable, unlike Play services.
 */
public class PublicKeyCredentialRequestOptions {
    public static final Parcelable.Creator<PublicKeyCredentialRequestOptions> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialRequestOptionsCreator");
    public final byte[] challenge;
    public final Double timeoutDouble;
    public final String rpId;
    public final java.util.List allowList;
    public final Integer requestId;
    public final TokenBinding tokenBinding;
    public final String origin;
    public final AuthenticationExtensions authenticationExtensions;
    public final Long timeout64t;

    public PublicKeyCredentialRequestOptions(byte[] challenge, Double timeoutDouble, String rpId, java.util.List allowList, Integer requestId, TokenBinding tokenBinding, String origin, AuthenticationExtensions authenticationExtensions, Long timeout64t) {
        this.challenge = challenge;
        this.timeoutDouble = timeoutDouble;
        this.rpId = rpId;
        this.allowList = allowList;
        this.requestId = requestId;
        this.tokenBinding = tokenBinding;
        this.origin = origin;
        this.authenticationExtensions = authenticationExtensions;
        this.timeout64t = timeout64t;
    }
}
