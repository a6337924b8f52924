/*
 * Visibility toggle for the user hash; Visible is a boxed Boolean, so it can be left null.
 */
package com.brilabex.garvivo.common.api;

public class UserVisibleRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * Visibility
	 */
	public Boolean Visible;


	public UserVisibleRequest() {
	}

	public UserVisibleRequest(String userHash, Boolean visible) {
		UserHash = userHash;
		Visible = visible;
	}

}
