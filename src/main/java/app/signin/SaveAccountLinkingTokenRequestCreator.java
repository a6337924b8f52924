/*
 * Rebuilds a SaveAccountLinkingTokenRequest from a Parcel: tag 1 is a PendingIntent, tags 2, 3 and
 * 5 are strings, tag 4 a string list and tag 6 an int, each stored in the local its case assigns.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;

import java.util.ArrayList;

public final class SaveAccountLinkingTokenRequestCreator
    implements Parcelable.Creator<SaveAccountLinkingTokenRequest> {

  @Override
  public SaveAccountLinkingTokenRequest createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    // The version stays 0 and every other value null when its tag is missing, and a repeated tag
    // keeps its last value.
    int version = 0;
    PendingIntent serviceId = null;
    String signInIntent = null;
    String scopes = null;
    ArrayList<String> spec = null;
    String fromGoogleSignInAccount = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      switch ((char) w) {
        case 1:
          serviceId = b_2.r(parcel, w, PendingIntent.CREATOR);
          break;
        case 2:
          signInIntent = b_2.s(w, parcel);
          break;
        case 3:
          scopes = b_2.s(w, parcel);
          break;
        case 4:
          spec = b_2.u(w, parcel);
          break;
        case 5:
          fromGoogleSignInAccount = b_2.s(w, parcel);
          break;
        case 6:
          version = b_2.R(w, parcel);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    // Arguments follow tag order 1 to 6, the same order the cases read them.
    return new SaveAccountLinkingTokenRequest(
        serviceId, signInIntent, scopes, spec, fromGoogleSignInAccount, version);
  }

  @Override
  public SaveAccountLinkingTokenRequest[] newArray(int size) {
    return new SaveAccountLinkingTokenRequest[size];
  }
}
