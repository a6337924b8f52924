/*
 * Names a user by hash and a group by GroupID; the empty constructor leaves them null and 0.
 */
package com.brilabex.garvivo.common.api;

public class FamilyDeleteRequest extends RequestBase {
	public String UserHash;
	public long GroupID;

	public FamilyDeleteRequest(String UserHash, long GroupID) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
	}
	
	public FamilyDeleteRequest() {
		
	}
}
