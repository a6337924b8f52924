// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): BrowserPublicKeyCredentialRequestOptions, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Stores its three values in public fields and does not implement Parcelable, unlike Play
 * services.
 */
public class BrowserPublicKeyCredentialRequestOptions {
    public static final Parcelable.Creator<BrowserPublicKeyCredentialRequestOptions> CREATOR = SafeParcelCreators.fromApp("fido.parcel.BrowserPublicKeyCredentialRequestOptionsCreator");
    public final PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions;
    public final android.net.Uri uri;
    public final byte[] bytes;

    public BrowserPublicKeyCredentialRequestOptions(PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions, android.net.Uri uri, byte[] bytes) {
        this.publicKeyCredentialRequestOptions = publicKeyCredentialRequestOptions;
        this.uri = uri;
        this.bytes = bytes;
    }
}
