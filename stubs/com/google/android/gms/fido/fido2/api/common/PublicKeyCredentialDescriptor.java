// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): PublicKeyCredentialDescriptor, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Public fields and no Parcelable support here, unlike Play services.
 */
public class PublicKeyCredentialDescriptor {
    public static final Parcelable.Creator<PublicKeyCredentialDescriptor> CREATOR = SafeParcelCreators.fromApp("fido.parcel.PublicKeyCredentialDescriptorCreator");
    public final String type;
    public final byte[] id;
    public final java.util.List transports;

    public PublicKeyCredentialDescriptor(String type, byte[] id, java.util.List transports) {
        this.type = type;
        this.id = id;
        this.transports = transports;
    }
}
