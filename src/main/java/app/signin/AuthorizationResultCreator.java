/*
 * Rebuilds an AuthorizationResult from a Parcel by reading tagged fields until the position
 * returned by b_2.a0 is reached, then passes tokens, granted scopes, account and pending intent to
 * the constructor in tag order 1 to 6.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

public final class AuthorizationResultCreator implements Parcelable.Creator<AuthorizationResult> {

  @Override
  public AuthorizationResult createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    String accessToken = null;
    String idToken = null;
    String serverAuthCode = null;
    ArrayList<String> grantedScopes = null;
    GoogleSignInAccount googleSignInAccount = null;
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      // Dispatch uses the low 16 bits of each tag; tag 4 carries the granted-scope list, and tags
      // 5 and 6 are parcelables read through their CREATOR.
      switch ((char) w) {
        case 1:
          accessToken = b_2.s(w, parcel);
          break;
        case 2:
          idToken = b_2.s(w, parcel);
          break;
        case 3:
          serverAuthCode = b_2.s(w, parcel);
          break;
        case 4:
          grantedScopes = b_2.u(w, parcel);
          break;
        case 5:
          googleSignInAccount =
              b_2.r(parcel, w, GoogleSignInAccount.CREATOR);
          break;
        case 6:
          pendingIntent = b_2.r(parcel, w, PendingIntent.CREATOR);
          break;
        default:
          // Tags of 0 or above 6 go to b_2.Y and change no field.
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    return new AuthorizationResult(
        accessToken, idToken, serverAuthCode, grantedScopes, googleSignInAccount, pendingIntent);
  }

  @Override
  public AuthorizationResult[] newArray(int size) {
    return new AuthorizationResult[size];
  }
}
