// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticationExtensionsClientOutputs, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Exposes public final fields and does not implement Parcelable, unlike the Play services class,
 * which uses getters.
 */
public class AuthenticationExtensionsClientOutputs {
    public static final Parcelable.Creator<AuthenticationExtensionsClientOutputs> CREATOR = SafeParcelCreators.fromApp("fido.parcel.AuthenticationExtensionsClientOutputsCreator");
    public final UvmEntries uvmEntries;
    public final zzf byteArrayPair;
    public final AuthenticationExtensionsCredPropsOutputs credProps;
    public final zzh booleanByteArray;

    public AuthenticationExtensionsClientOutputs(UvmEntries uvmEntries, zzf byteArrayPair, AuthenticationExtensionsCredPropsOutputs credProps, zzh booleanByteArray) {
        this.uvmEntries = uvmEntries;
        this.byteArrayPair = byteArrayPair;
        this.credProps = credProps;
        this.booleanByteArray = booleanByteArray;
    }
}
