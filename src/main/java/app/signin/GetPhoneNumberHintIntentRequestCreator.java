/*
 * Rebuilds a GetPhoneNumberHintIntentRequest from a Parcel; tag 1 supplies the int version, and
 * when it is missing the version stays 0.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;

public final class GetPhoneNumberHintIntentRequestCreator
    implements Parcelable.Creator<GetPhoneNumberHintIntentRequest> {

  @Override
  public GetPhoneNumberHintIntentRequest createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    int version = 0;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      // The cast keeps the low 16 bits, so a tag whose low half is 1 sets the version whatever its
      // upper half holds.
      switch ((char) w) {
        case 1:
          version = b_2.R(w, parcel);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    return new GetPhoneNumberHintIntentRequest(version);
  }

  @Override
  public GetPhoneNumberHintIntentRequest[] newArray(int size) {
    return new GetPhoneNumberHintIntentRequest[size];
  }
}
