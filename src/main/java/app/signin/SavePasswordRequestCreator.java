/*
 * Rebuilds a SavePasswordRequest from a Parcel by reading a SignInPassword under tag 1, a string
 * under tag 2 and an int version under tag 3.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SavePasswordRequestCreator implements Parcelable.Creator<SavePasswordRequest> {

  @Override
  public SavePasswordRequest createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    SignInPassword signInPassword = null;
    String fromGoogleSignInAccount = null;
    // The version defaults to 0 and the other two to null when their tags are absent.
    int version = 0;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      switch ((char) w) {
        case 1:
          signInPassword = b_2.r(parcel, w, SignInPassword.CREATOR);
          break;
        case 2:
          fromGoogleSignInAccount = b_2.s(w, parcel);
          break;
        // A tag whose low 16 bits are 3, such as 0x00040003, reaches this case.
        case 3:
          version = b_2.R(w, parcel);
          break;
        default:
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    return new SavePasswordRequest(signInPassword, fromGoogleSignInAccount, version);
  }

  @Override
  public SavePasswordRequest[] newArray(int size) {
    return new SavePasswordRequest[size];
  }
}
