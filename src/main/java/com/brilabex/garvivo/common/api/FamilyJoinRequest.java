/*
 * Request pairing a user hash with a Code string and no group ID.
 */
package com.brilabex.garvivo.common.api;

public class FamilyJoinRequest extends RequestBase {
	public String UserHash;
	public String Code;

	public FamilyJoinRequest(String UserHash, String Code) {
		this.UserHash = UserHash;
		this.Code = Code;
	}
	
	public FamilyJoinRequest() {
		
	}
}
