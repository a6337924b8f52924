/*
 * Rebuilds a SignInCredential from a Parcel by reading nine tagged fields until the position from
 * b_2.a0: seven strings, one Uri under tag 5 and one PublicKeyCredential under tag 9. Missing tags
 * leave their field null, and a repeated tag keeps the last value read.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.applinks.b_2;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class SignInCredentialCreator implements Parcelable.Creator<SignInCredential> {

  @Override
  public SignInCredential createFromParcel(Parcel parcel) {
    int v = b_2.a0(parcel);
    String id = null;
    String profilePictureUri = null;
    String displayName = null;
    String givenName = null;
    Uri familyName = null;
    String phoneNumber = null;
    String password = null;
    String googleIdToken = null;
    PublicKeyCredential publicKeyCredential = null;
    while (parcel.dataPosition() < v) {
      int w = parcel.readInt();
      // The switch sees only the low 16 bits of each tag, so 0x00080009 selects case 9.
      switch ((char) w) {
        case 1:
          id = b_2.s(w, parcel);
          break;
        case 2:
          profilePictureUri = b_2.s(w, parcel);
          break;
        case 3:
          displayName = b_2.s(w, parcel);
          break;
        case 4:
          givenName = b_2.s(w, parcel);
          break;
        case 5:
          familyName = b_2.r(parcel, w, Uri.CREATOR);
          break;
        case 6:
          phoneNumber = b_2.s(w, parcel);
          break;
        case 7:
          password = b_2.s(w, parcel);
          break;
        case 8:
          googleIdToken = b_2.s(w, parcel);
          break;
        case 9:
          publicKeyCredential =
              b_2.r(parcel, w, PublicKeyCredential.CREATOR);
          break;
        default:
          // Tags of 0 or above 9 reach b_2.Y without setting any field.
          b_2.Y(w, parcel);
      }
    }
    b_2.x(v, parcel);
    // Arguments run in tag order 1 to 9, matching the order the cases assign them.
    return new SignInCredential(
        id,
        profilePictureUri,
        displayName,
        givenName,
        familyName,
        phoneNumber,
        password,
        googleIdToken,
        publicKeyCredential);
  }

  @Override
  public SignInCredential[] newArray(int size) {
    return new SignInCredential[size];
  }
}
