/*
 * Every CredentialApiKey equals every other and hashes to the same value, computed from the class
 * object alone.
 */
package app.signin;

import java.util.Arrays;

public final class CredentialApiKey implements com.google.android.gms.common.api.d_2 {

  @Override
  public boolean equals(Object other) {
    return other instanceof CredentialApiKey;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {CredentialApiKey.class});
  }
}
