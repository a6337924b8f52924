/*
 * Holds a user's hash and ID plus six status flags in private fields. Each flag is false unless it
 * is set. A caller can fill it in one of three ways: through the eight-argument constructor,
 * through the two-argument constructor followed by setters, or through the nested Builder. The
 * Builder's build call passes all eight values in order to the full constructor.
 */
package com.brilabex.garvivo.common.api;

public class UserStatusRequest extends RequestBase {
  private String UserHash;
  private long UserID;
  private boolean IsSignOut;
  private boolean IsGeoServicesDisabled;
  private boolean IsUninstalled;
  private boolean IsPushDisabled;
  private boolean IsBackgroundRefreshDisabled;
  private boolean IsPreciseLocationDisabled;

  public UserStatusRequest() {
  }

  /**
   * Builder.build relies on this parameter order. All six flags share one type, so reordering them
   * would swap flags without a compile error.
   */
  public UserStatusRequest(String UserHash, long UserID, boolean IsSignOut, boolean IsGeoServicesDisabled, boolean IsUninstalled, boolean IsPushDisabled, boolean IsBackgroundRefreshDisabled, boolean IsPreciseLocationDisabled) {
    this.UserHash = UserHash;
    this.UserID = UserID;

    this.IsSignOut = IsSignOut;
    this.IsGeoServicesDisabled = IsGeoServicesDisabled;
    this.IsUninstalled = IsUninstalled;
    this.IsPushDisabled = IsPushDisabled;
    this.IsBackgroundRefreshDisabled = IsBackgroundRefreshDisabled;
    this.IsPreciseLocationDisabled = IsPreciseLocationDisabled;
  }

  /**
   * Leaves all six flags false and stores serverAuthKey as UserHash.
   */
  public UserStatusRequest(String serverAuthKey, long id)
  {
    this.UserHash = serverAuthKey;
    this.UserID = id;
  }


  /**
   * Each setter overwrites one field with no checks, so the defaults from the two-argument
   * constructor can be changed after creation.
   */
  public void setBackgroundRefreshDisabled(boolean backgroundRefreshDisabled)
  {
    IsBackgroundRefreshDisabled=backgroundRefreshDisabled;
  }

  public void setGeoServicesDisabled(boolean geoServicesDisabled)
  {
    IsGeoServicesDisabled=geoServicesDisabled;
  }

  public void setPreciseLocationDisabled(boolean preciseLocationDisabled)
  {
    IsPreciseLocationDisabled=preciseLocationDisabled;
  }

  public void setPushDisabled(boolean pushDisabled)
  {
    IsPushDisabled=pushDisabled;
  }

  public void setSignOut(boolean signOut)
  {
    IsSignOut=signOut;
  }

  public void setUninstalled(boolean uninstalled)
  {
    IsUninstalled=uninstalled;
  }

  public void setUserHash(String userHash)
  {
    UserHash=userHash;
  }

  public void setUserID(long userID)
  {
    UserID=userID;
  }





  /**
   * Collects the same eight values in public mutable fields. The flags start false, so only the
   * flags that should be true need setting.
   */
  public static class Builder {

    public String UserHash;
    public long UserID;
    public boolean IsSignOut;
    public boolean IsGeoServicesDisabled;
    public boolean IsUninstalled;
    public boolean IsPushDisabled;
    public boolean IsBackgroundRefreshDisabled;
    public boolean IsPreciseLocationDisabled;




    public Builder(String userHash,
                   long userID) {
      this.UserHash = userHash;
      this.UserID = userID;
    }

    /**
     * Copies the current values into a new request, so changing or reusing the builder later does
     * not affect requests already built. For example, new Builder(h, 7).setSignOut(true).build()
     * gives UserID 7, IsSignOut true and the other five flags false.
     */
    public UserStatusRequest build() {
      return new UserStatusRequest(UserHash, UserID, IsSignOut, IsGeoServicesDisabled, IsUninstalled, IsPushDisabled,IsBackgroundRefreshDisabled,IsPreciseLocationDisabled);
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained before build.
     */
    public Builder setUserHash(String UserHash) {
      this.UserHash = UserHash;
      return this;
    }

    public Builder setUserID(long UserID) {
      this.UserID = UserID;
      return this;
    }

    public Builder setBackgroundRefreshDisabled(boolean backgroundRefreshDisabled) {
      this.IsBackgroundRefreshDisabled = backgroundRefreshDisabled;
    return this;
    }

    public Builder setGeoServicesDisabled(boolean geoServicesDisabled) {
      this.IsGeoServicesDisabled = geoServicesDisabled;
      return this;
    }

    public Builder setPreciseLocationDisabled(boolean preciseLocationDisabled) {
      this.IsPreciseLocationDisabled = preciseLocationDisabled;
      return this;
    }

    public Builder setPushDisabled(boolean pushDisabled) {
      this.IsPushDisabled = pushDisabled;
      return this;
    }

    public Builder setSignOut(boolean signOut) {
      this.IsSignOut = signOut;
      return this;
    }

    public Builder setUninstalled(boolean uninstalled) {
      this.IsUninstalled = uninstalled;
      return this;
    }
  }
}
