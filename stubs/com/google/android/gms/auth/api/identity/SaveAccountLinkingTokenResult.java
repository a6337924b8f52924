// Stand-in for Play services auth (com.google.android.gms:play-services-auth): SaveAccountLinkingTokenResult, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class SaveAccountLinkingTokenResult {
    public static final Parcelable.Creator<SaveAccountLinkingTokenResult> CREATOR = SafeParcelCreators.fromApp("app.signin.SaveAccountLinkingTokenResultCreator");
    public final android.app.PendingIntent pendingIntent;

    public SaveAccountLinkingTokenResult(android.app.PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
