// Stand-in for Play services auth (com.google.android.gms:play-services-auth): AuthorizationResult, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Unlike the library class, this stub is not Parcelable and has no getters; its CREATOR reads
 * through the app's creator class, found by name.
 */
public class AuthorizationResult {
    public static final Parcelable.Creator<AuthorizationResult> CREATOR = SafeParcelCreators.fromApp("app.signin.AuthorizationResultCreator");
    public final String accessToken;
    public final String idToken;
    public final String serverAuthCode;
    public final java.util.List<String> grantedScopes;
    public final com.google.android.gms.auth.api.signin.GoogleSignInAccount googleSignInAccount;
    public final android.app.PendingIntent pendingIntent;

    public AuthorizationResult(String accessToken, String idToken, String serverAuthCode, java.util.List<String> grantedScopes, com.google.android.gms.auth.api.signin.GoogleSignInAccount googleSignInAccount, android.app.PendingIntent pendingIntent) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes;
        this.googleSignInAccount = googleSignInAccount;
        this.pendingIntent = pendingIntent;
    }
}
