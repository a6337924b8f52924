package com.brilabex.garvivo.common.api;

/**
 * UserHash names the user making the request; MemberID names the user being removed.
 */
public class FamilyRemoveUserRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public long MemberID; // user ID of the user we want to remove

	public FamilyRemoveUserRequest(String UserHash, long GroupID, long MemberID) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.MemberID = MemberID;
	}
	
	public FamilyRemoveUserRequest() {
		
	}
}
