// Stand-in for Play services auth (com.google.android.gms:play-services-auth): SaveAccountLinkingTokenRequest, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Unlike the library class, this stub is not Parcelable and has no builder; CREATOR forwards to
 * the app's creator class.
 */
public class SaveAccountLinkingTokenRequest {
    public static final Parcelable.Creator<SaveAccountLinkingTokenRequest> CREATOR = SafeParcelCreators.fromApp("app.signin.SaveAccountLinkingTokenRequestCreator");
    public final android.app.PendingIntent pendingIntent;
    public final String tokenType;
    public final String serviceId;
    public final java.util.List<String> scopes;
    public final String sessionId;
    public final int version;

    public SaveAccountLinkingTokenRequest(android.app.PendingIntent pendingIntent, String tokenType, String serviceId, java.util.List<String> scopes, String sessionId, int version) {
        this.pendingIntent = pendingIntent;
        this.tokenType = tokenType;
        this.serviceId = serviceId;
        this.scopes = scopes;
        this.sessionId = sessionId;
        this.version = version;
    }
}
