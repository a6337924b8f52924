/*
 * Password change request pairing the user hash with the old and new passwords; the full
 * constructor sets all three, the empty one leaves them null.
 */
package com.brilabex.garvivo.common.api;

public class UserChangePasswordRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * Old Password
	 */
	public String OldPassword;

	/**
	 * New Password
	 */
	public String NewPassword;

	public UserChangePasswordRequest() {
	}

	public UserChangePasswordRequest(String userHash, String oldPassword, String newPassword) {
		UserHash = userHash;
		OldPassword = oldPassword;
		NewPassword = newPassword;
	}

}
