// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): AuthenticationExtensions, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Keeps the ten extension inputs in public final fields and does not implement Parcelable, unlike
 * the Play services class, which hides them behind getters and writes itself to parcels.
 */
public class AuthenticationExtensions {
    public static final Parcelable.Creator<AuthenticationExtensions> CREATOR = SafeParcelCreators.fromApp("fido.parcel.AuthenticationExtensionsCreator");
    public final FidoAppIdExtension fidoAppIdExtension;
    public final zzs zzsExtension;
    public final UserVerificationMethodExtension userVerificationMethodExtension;
    public final zzz zzzExtension;
    public final zzab zzabExtension;
    public final zzad zzadExtension;
    public final zzu zzuExtension;
    public final zzag zzagExtension;
    public final GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension;
    public final zzai zzaiExtension;

    public AuthenticationExtensions(FidoAppIdExtension fidoAppIdExtension, zzs zzsExtension, UserVerificationMethodExtension userVerificationMethodExtension, zzz zzzExtension, zzab zzabExtension, zzad zzadExtension, zzu zzuExtension, zzag zzagExtension, GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension, zzai zzaiExtension) {
        this.fidoAppIdExtension = fidoAppIdExtension;
        this.zzsExtension = zzsExtension;
        this.userVerificationMethodExtension = userVerificationMethodExtension;
        this.zzzExtension = zzzExtension;
        this.zzabExtension = zzabExtension;
        this.zzadExtension = zzadExtension;
        this.zzuExtension = zzuExtension;
        this.zzagExtension = zzagExtension;
        this.googleThirdPartyPaymentExtension = googleThirdPartyPaymentExtension;
        this.zzaiExtension = zzaiExtension;
    }
}
