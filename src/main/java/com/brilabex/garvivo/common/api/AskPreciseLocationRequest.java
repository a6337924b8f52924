/*
 * Request carrying a user's hash, numeric ID and name as public fields, extending RequestBase.
 */
package com.brilabex.garvivo.common.api;

public class AskPreciseLocationRequest extends RequestBase {
  public String UserHash;
  public long UserID;
  public String UserName;

  public AskPreciseLocationRequest() {
  }

  public AskPreciseLocationRequest(String UserHash, long UserID, String UserName) {
    this.UserHash = UserHash;
    this.UserName = UserName;
    this.UserID = UserID;
  }
}
