// Stand-in for Play services auth (com.google.android.gms:play-services-auth): SavePasswordRequest, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * No builder and no Parcelable here, unlike the library class; CREATOR forwards to the app's
 * creator.
 */
public class SavePasswordRequest {
    public static final Parcelable.Creator<SavePasswordRequest> CREATOR = SafeParcelCreators.fromApp("app.signin.SavePasswordRequestCreator");
    public final SignInPassword signInPassword;
    public final String sessionId;
    public final int version;

    public SavePasswordRequest(SignInPassword signInPassword, String sessionId, int version) {
        this.signInPassword = signInPassword;
        this.sessionId = sessionId;
        this.version = version;
    }
}
