// Stand-in for Play services auth (com.google.android.gms:play-services-auth): SignInCredential, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Unlike the library class, this stub is not Parcelable and exposes plain fields instead of
 * getters; CREATOR reads through the app's creator class.
 */
public class SignInCredential {
    public static final Parcelable.Creator<SignInCredential> CREATOR = SafeParcelCreators.fromApp("app.signin.SignInCredentialCreator");
    public final String id;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final android.net.Uri profilePictureUri;
    public final String password;
    public final String googleIdToken;
    public final String phoneNumber;
    public final com.google.android.gms.fido.fido2.api.common.PublicKeyCredential publicKeyCredential;

    public SignInCredential(String id, String displayName, String givenName, String familyName, android.net.Uri profilePictureUri, String password, String googleIdToken, String phoneNumber, com.google.android.gms.fido.fido2.api.common.PublicKeyCredential publicKeyCredential) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
        this.phoneNumber = phoneNumber;
        this.publicKeyCredential = publicKeyCredential;
    }
}
