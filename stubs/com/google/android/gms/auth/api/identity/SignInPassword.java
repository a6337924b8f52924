// Stand-in for Play services auth (com.google.android.gms:play-services-auth): SignInPassword, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class SignInPassword {
    public static final Parcelable.Creator<SignInPassword> CREATOR = SafeParcelCreators.fromApp("app.signin.SignInPasswordCreator");
    public final String id;
    public final String password;

    public SignInPassword(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
