// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredentialCreationOptions, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * The constructor stores all eleven arguments in public final fields, with untyped lists, and the
 * class does not implement Parcelable, unlike the Play services class, which uses getters.
 */
public class PublicKeyCredentialCreationOptions {
    public static final Parcelable.Creator<PublicKeyCredentialCreationOptions> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialCreationOptionsCreator");
    public final PublicKeyCredentialRpEntity publicKeyCredentialRpEntity;
    public final PublicKeyCredentialUserEntity publicKeyCredentialUserEntity;
    public final byte[] bytes;
    public final java.util.List parameters;
    public final Double doubleValue;
    public final java.util.List descriptors;
    public final AuthenticatorSelectionCriteria authenticatorSelectionCriteria;
    public final Integer integerValue;
    public final TokenBinding tokenBinding;
    public final String text;
    public final AuthenticationExtensions authenticationExtensions;

    public PublicKeyCredentialCreationOptions(PublicKeyCredentialRpEntity publicKeyCredentialRpEntity, PublicKeyCredentialUserEntity publicKeyCredentialUserEntity, byte[] bytes, java.util.List parameters, Double doubleValue, java.util.List descriptors, AuthenticatorSelectionCriteria authenticatorSelectionCriteria, Integer integerValue, TokenBinding tokenBinding, String text, AuthenticationExtensions authenticationExtensions) {
        this.publicKeyCredentialRpEntity = publicKeyCredentialRpEntity;
        this.publicKeyCredentialUserEntity = publicKeyCredentialUserEntity;
        this.bytes = bytes;
        this.parameters = parameters;
        this.doubleValue = doubleValue;
        this.descriptors = descriptors;
        this.authenticatorSelectionCriteria = authenticatorSelectionCriteria;
        this.integerValue = integerValue;
        this.tokenBinding = tokenBinding;
        this.text = text;
        this.authenticationExtensions = authenticationExtensions;
    }
}
