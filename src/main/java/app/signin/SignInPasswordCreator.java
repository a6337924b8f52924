/*
 * Rebuilds a SignInPassword from a Parcel, taking the id string from tag 1 and the password string
 * from tag 2; either stays null if its tag is missing.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SignInPasswordCreator implements Parcelable.Creator<SignInPassword> {

  @Override
  public SignInPassword createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    String id = null;
    String password = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      // Only the low 16 bits of the tag select the case.
      switch ((char) w) {
        case 1:
          id = b_2.s(w, parcel);
          break;
        case 2:
          password = b_2.s(w, parcel);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    return new SignInPassword(id, password);
  }

  @Override
  public SignInPassword[] newArray(int size) {
    return new SignInPassword[size];
  }
}
