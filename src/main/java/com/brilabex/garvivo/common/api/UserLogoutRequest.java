/*
 * Logout request carrying just the user hash; the empty constructor leaves it null.
 */
package com.brilabex.garvivo.common.api;

public class UserLogoutRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;


	public UserLogoutRequest() {
	}

	public UserLogoutRequest(String userHash) {
		UserHash = userHash;
	}

}
