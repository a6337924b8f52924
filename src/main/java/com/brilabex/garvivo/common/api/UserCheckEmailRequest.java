/*
 * Request holding a single e-mail address, set by constructor or left null.
 */
package com.brilabex.garvivo.common.api;

public class UserCheckEmailRequest extends RequestBase {
	public String Email;

	public UserCheckEmailRequest(String email) {
		Email = email;
	}

	public UserCheckEmailRequest() {

	}
}
