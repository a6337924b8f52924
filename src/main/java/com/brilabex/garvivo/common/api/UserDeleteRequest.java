/*
 * Request carrying a user's hash and numeric ID as public fields, with no validation.
 */
package com.brilabex.garvivo.common.api;

public class UserDeleteRequest extends RequestBase {
  public String UserHash;
  public long UserID;

  public UserDeleteRequest()
  {
  }

  public UserDeleteRequest( String UserHash, long UserID )
  {
    this.UserHash = UserHash;
    this.UserID = UserID;
  }
}
