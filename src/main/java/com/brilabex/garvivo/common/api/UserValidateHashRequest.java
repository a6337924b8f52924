/*
 * Checks a stored user hash and also sends the client's airports timestamp; its matching response
 * type extends UserLoginResponse.
 */
package com.brilabex.garvivo.common.api;

public class UserValidateHashRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	public String AirportsTimestamp;


	public UserValidateHashRequest() {
	}

	public UserValidateHashRequest(String userHash, String airportsTimestamp) {
		UserHash = userHash;
		AirportsTimestamp = airportsTimestamp;
	}

}
