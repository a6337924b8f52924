// Stand-in for Play services auth (com.google.android.gms:play-services-auth): GetPhoneNumberHintIntentRequest, the data the app's parcel creator builds.
package com.google.android.gms.auth.api.identity;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreators;

public class GetPhoneNumberHintIntentRequest {
    public static final Parcelable.Creator<GetPhoneNumberHintIntentRequest> CREATOR = SafeParcelCreators.fromApp("app.signin.GetPhoneNumberHintIntentRequestCreator");
    public final int version;

    public GetPhoneNumberHintIntentRequest(int version) {
        this.version = version;
    }
}
