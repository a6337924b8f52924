/*
 * Holds a key string but compares by class alone: any two ClientKey instances are equal and share
 * one hash, whatever their key.
 */
package app.signin;

import java.util.Arrays;

public final class ClientKey implements com.google.android.gms.common.api.d_2 {

  public final String key;

  /** Creates an instance. */
  public ClientKey(String key) {
    this.key = key;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ClientKey;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {ClientKey.class});
  }
}
