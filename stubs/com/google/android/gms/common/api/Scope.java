// Stand-in for Play services base (com.google.android.gms:play-services-base): Scope, a type named in the app's signatures.
package com.google.android.gms.common.api;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class Scope {
    public static final Parcelable.Creator<Scope> CREATOR = SafeParcelCreators.fromApp(null);
}
