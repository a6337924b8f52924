// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): BrowserPublicKeyCredentialCreationOptions, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Stores its three values in public fields and does not implement Parcelable, unlike Play
 * services.
 */
public class BrowserPublicKeyCredentialCreationOptions {
    public static final Parcelable.Creator<BrowserPublicKeyCredentialCreationOptions> CREATOR = SafeParcelCreators.fromApp("fido.parcel.BrowserPublicKeyCredentialCreationOptionsCreator");
    public final PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions;
    public final android.net.Uri uri;
    public final byte[] bytes;

    public BrowserPublicKeyCredentialCreationOptions(PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions, android.net.Uri uri, byte[] bytes) {
        this.publicKeyCredentialCreationOptions = publicKeyCredentialCreationOptions;
        this.uri = uri;
        this.bytes = bytes;
    }
}
