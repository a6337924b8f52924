/*
 * Pairs a user hash with a push ID string; both stay null after the empty constructor.
 */
package com.brilabex.garvivo.common.api;

public class PushRegisterRequest extends RequestBase {
	public String UserHash;
	public String PushID;

	public PushRegisterRequest(String UserHash, String PushID) {
		this.UserHash = UserHash;
		this.PushID = PushID;
	}
	
	public PushRegisterRequest() {
		
	}
}
