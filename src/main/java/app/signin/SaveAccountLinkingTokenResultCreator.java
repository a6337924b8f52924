/*
 * Rebuilds a SaveAccountLinkingTokenResult from a Parcel; tag 1 holds the pending intent, other
 * tags go to b_2.Y, and the loop runs until the parcel position reaches the value b_2.a0 returned.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;

public final class SaveAccountLinkingTokenResultCreator
    implements Parcelable.Creator<SaveAccountLinkingTokenResult> {

  @Override
  public SaveAccountLinkingTokenResult createFromParcel(Parcel parcel) {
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
    // The intent is null if the parcel had no tag 1.
    return new SaveAccountLinkingTokenResult(pendingIntent);
  }

  @Override
  public SaveAccountLinkingTokenResult[] newArray(int size) {
    return new SaveAccountLinkingTokenResult[size];
  }
}
