// Stand-in for Play services FIDO (com.google.android.gms:play-services-fido): FidoCredentialDetails, the data the app's parcel creator builds.
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

/**
 * Stores its seven values in public fields and does not implement Parcelable, unlike the Play
 * services class.
 */
public class FidoCredentialDetails {
    public static final Parcelable.Creator<FidoCredentialDetails> CREATOR = SafeParcelCreators.fromApp("fido.parcel.FidoCredentialDetailsCreator");
    public final String firstString;
    public final String secondString;
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final long value;

    public FidoCredentialDetails(String firstString, String secondString, byte[] firstBytes, byte[] secondBytes, boolean firstFlag, boolean secondFlag, long value) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.value = value;
    }
}
