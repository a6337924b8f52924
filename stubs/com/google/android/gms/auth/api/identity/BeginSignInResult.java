// Stand-in for Play services auth (com.google.android.gms:play-services-auth): BeginSignInResult, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class BeginSignInResult {
    public static final Parcelable.Creator<BeginSignInResult> CREATOR = SafeParcelCreators.fromApp("app.signin.BeginSignInResultCreator");
    public final android.app.PendingIntent pendingIntent;

    public BeginSignInResult(android.app.PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
