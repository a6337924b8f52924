/*
 * Rebuilds a GetSignInIntentRequest from a Parcel by reading tags until the position from b_2.a0,
 * then builds the request from four strings, a flag and a version.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;

public final class GetSignInIntentRequestCreator
    implements Parcelable.Creator<GetSignInIntentRequest> {

  @Override
  public GetSignInIntentRequest createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    boolean forceAccountSelection = false;
    // Fields absent from the parcel keep these defaults: null strings, false for account selection
    // and 0 for the version.
    int version = 0;
    String serverClientId = null;
    String nonce = null;
    String hostedDomainFilter = null;
    String prompt = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      switch ((char) w) {
        case 1:
          serverClientId = b_2.s(w, parcel);
          break;
        case 2:
          nonce = b_2.s(w, parcel);
          break;
        case 3:
          hostedDomainFilter = b_2.s(w, parcel);
          break;
        case 4:
          prompt = b_2.s(w, parcel);
          break;
        case 5:
          forceAccountSelection = b_2.I(w, parcel);
          break;
        case 6:
          version = b_2.R(w, parcel);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    // The constructor takes the values in tag order 1 through 6, even though the locals are
    // declared in a different order.
    return new GetSignInIntentRequest(
        serverClientId, nonce, hostedDomainFilter, prompt, forceAccountSelection, version);
  }

  @Override
  public GetSignInIntentRequest[] newArray(int size) {
    return new GetSignInIntentRequest[size];
  }
}
