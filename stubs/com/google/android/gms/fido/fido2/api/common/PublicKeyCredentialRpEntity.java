// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredentialRpEntity, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class PublicKeyCredentialRpEntity {
    public static final Parcelable.Creator<PublicKeyCredentialRpEntity> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialRpEntityCreator");
    public final String id;
    public final String name;
    public final String icon;

    public PublicKeyCredentialRpEntity(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
