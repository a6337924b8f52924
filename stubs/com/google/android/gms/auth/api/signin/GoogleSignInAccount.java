// Stand-in for Play services auth (com.google.android.gms:play-services-auth): GoogleSignInAccount, a type named in the app's signatures.
package com.google.android.gms.auth.api.signin;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class GoogleSignInAccount {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = SafeParcelCreators.fromApp(null);
}
