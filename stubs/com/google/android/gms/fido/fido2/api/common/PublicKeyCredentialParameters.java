// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredentialParameters, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class PublicKeyCredentialParameters {
    public static final Parcelable.Creator<PublicKeyCredentialParameters> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialParametersCreator");
    public final String type;
    public final Integer algorithm;

    public PublicKeyCredentialParameters(String type, Integer algorithm) {
        this.type = type;
        this.algorithm = algorithm;
    }
}
