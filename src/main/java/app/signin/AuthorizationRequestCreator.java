/*
 * Rebuilds an AuthorizationRequest from a Parcel: b_2.a0 yields a position v, fields are read one
 * tag at a time until the parcel position reaches v, and the collected values go to the
 * constructor. Tags may arrive in any order, a tag that appears twice keeps its last value, and
 * any tag never seen leaves its field null or false.
 */
package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class AuthorizationRequestCreator implements Parcelable.Creator<AuthorizationRequest> {

  @Override
  public AuthorizationRequest createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    ArrayList<Scope> scopes = null;
    String retrieveOfflineToken = null;
    boolean userForceCodeForRefreshToken = false;
    Account account = null;
    String sessionCookie = null;
    boolean grantOfflineAccess = false;
    boolean forceCodeForRefreshToken = false;
    String hostedDomain = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      // Only the low 16 bits of the tag pick the field, so a tag of 0x00100005 casts to 5 and is
      // read as the account.
      switch ((char) w) {
        case 1:
          scopes = b_2.w(parcel, w, Scope.CREATOR);
          break;
        case 2:
          retrieveOfflineToken = b_2.s(w, parcel);
          break;
        case 3:
          userForceCodeForRefreshToken = b_2.I(w, parcel);
          break;
        case 4:
          grantOfflineAccess = b_2.I(w, parcel);
          break;
        case 5:
          account = b_2.r(parcel, w, Account.CREATOR);
          break;
        case 6:
          hostedDomain = b_2.s(w, parcel);
          break;
        case 7:
          sessionCookie = b_2.s(w, parcel);
          break;
        case 8:
          forceCodeForRefreshToken = b_2.I(w, parcel);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    return new AuthorizationRequest(
        scopes,
        retrieveOfflineToken,
        userForceCodeForRefreshToken,
        grantOfflineAccess,
        account,
        hostedDomain,
        sessionCookie,
        forceCodeForRefreshToken);
  }

  @Override
  public AuthorizationRequest[] newArray(int size) {
    // The array starts with size null slots.
    return new AuthorizationRequest[size];
  }
}
