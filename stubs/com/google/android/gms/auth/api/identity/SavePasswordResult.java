// Stand-in for Play services auth (com.google.android.gms:play-services-auth): SavePasswordResult, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class SavePasswordResult {
    public static final Parcelable.Creator<SavePasswordResult> CREATOR = SafeParcelCreators.fromApp("app.signin.SavePasswordResultCreator");
    public final android.app.PendingIntent pendingIntent;

    public SavePasswordResult(android.app.PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
