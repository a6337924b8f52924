// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticatorSelectionCriteria, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Plain public fields without Parcelable support, unlike the Play services class, which has
 * getters.
 */
public class AuthenticatorSelectionCriteria {
    public static final Parcelable.Creator<AuthenticatorSelectionCriteria> CREATOR = SafeParcelCreators.fromApp("fido.parcel.AuthenticatorSelectionCriteriaCreator");
    public final String firstString;
    public final Boolean flag;
    public final String secondString;
    public final String thirdString;

    public AuthenticatorSelectionCriteria(String firstString, Boolean flag, String secondString, String thirdString) {
        this.firstString = firstString;
        this.flag = flag;
        this.secondString = secondString;
        this.thirdString = thirdString;
    }
}
