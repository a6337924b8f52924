/*
 * Rebuilds a BeginSignInResult from a Parcel, where only tag 1, the pending intent, sets a value;
 * every other tag goes to b_2.Y, and the intent stays null when tag 1 is absent.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.BeginSignInResult;

public final class BeginSignInResultCreator implements Parcelable.Creator<BeginSignInResult> {

  @Override
  public BeginSignInResult createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      switch ((char) w) {
        case 1:
          pendingIntent = b_2.r(parcel, w, PendingIntent.CREATOR);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    return new BeginSignInResult(pendingIntent);
  }

  @Override
  public BeginSignInResult[] newArray(int size) {
    // Returns an array of size null entries.
    return new BeginSignInResult[size];
  }
}
