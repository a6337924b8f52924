/*
 * Names a user by hash and a group by GroupID; the empty constructor leaves them null and 0.
 */
package com.brilabex.garvivo.common.api;

public class FamilyRequestLocRequest extends RequestBase {
	public String UserHash;
	public long GroupID;

	public FamilyRequestLocRequest(String UserHash, long GroupID) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
	}
	
	public FamilyRequestLocRequest() {
		
	}
}
