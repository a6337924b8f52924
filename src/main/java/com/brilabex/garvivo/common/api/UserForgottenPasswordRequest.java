/*
 * Request carrying one e-mail address; the empty constructor leaves it null.
 */
package com.brilabex.garvivo.common.api;

public class UserForgottenPasswordRequest extends RequestBase {

	/**
	 * Email
	 */
	public String Email;

	public UserForgottenPasswordRequest() {
	}

	public UserForgottenPasswordRequest(String email) {
		Email = email;
	}

}
