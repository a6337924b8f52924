// Stand-in for Play services auth (com.google.android.gms:play-services-auth): AuthorizationRequest, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * This stub does not implement Parcelable, unlike the library class, so it cannot be written to a
 * parcel; CREATOR only hands reading to the app's creator class, and there is no builder.
 */
public class AuthorizationRequest {
    public static final Parcelable.Creator<AuthorizationRequest> CREATOR = SafeParcelCreators.fromApp("app.signin.AuthorizationRequestCreator");
    public final java.util.List<com.google.android.gms.common.api.Scope> scopes;
    public final String retrieveOfflineToken;
    public final boolean userForceCodeForRefreshToken;
    public final boolean grantOfflineAccess;
    public final android.accounts.Account account;
    public final String hostedDomain;
    public final String sessionCookie;
    public final boolean forceCodeForRefreshToken;

    public AuthorizationRequest(java.util.List<com.google.android.gms.common.api.Scope> scopes, String retrieveOfflineToken, boolean userForceCodeForRefreshToken, boolean grantOfflineAccess, android.accounts.Account account, String hostedDomain, String sessionCookie, boolean forceCodeForRefreshToken) {
        this.scopes = scopes;
        this.retrieveOfflineToken = retrieveOfflineToken;
        this.userForceCodeForRefreshToken = userForceCodeForRefreshToken;
        this.grantOfflineAccess = grantOfflineAccess;
        this.account = account;
        this.hostedDomain = hostedDomain;
        this.sessionCookie = sessionCookie;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
    }
}
