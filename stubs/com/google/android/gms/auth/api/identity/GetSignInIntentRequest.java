// Stand-in for Play services auth (com.google.android.gms:play-services-auth): GetSignInIntentRequest, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * This stub has no builder and does not implement Parcelable, unlike the library class; reading
 * goes through the app's creator class.
 */
public class GetSignInIntentRequest {
    public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR = SafeParcelCreators.fromApp("app.signin.GetSignInIntentRequestCreator");
    public final String serverClientId;
    public final String nonce;
    public final String hostedDomainFilter;
    public final String prompt;
    public final boolean forceAccountSelection;
    public final int version;

    public GetSignInIntentRequest(String serverClientId, String nonce, String hostedDomainFilter, String prompt, boolean forceAccountSelection, int version) {
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.hostedDomainFilter = hostedDomainFilter;
        this.prompt = prompt;
        this.forceAccountSelection = forceAccountSelection;
        this.version = version;
    }
}
