// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredentialUserEntity, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Public fields and no Parcelable support, unlike the Play services class.
 */
public class PublicKeyCredentialUserEntity {
    public static final Parcelable.Creator<PublicKeyCredentialUserEntity> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialUserEntityCreator");
    public final byte[] id;
    public final String name;
    public final String icon;
    public final String displayName;

    public PublicKeyCredentialUserEntity(byte[] id, String name, String icon, String displayName) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.displayName = displayName;
    }
}
