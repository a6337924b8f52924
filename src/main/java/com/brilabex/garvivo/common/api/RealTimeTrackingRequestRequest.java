/*
 * Request naming a user, a group, a member and an int Message code.
 */
package com.brilabex.garvivo.common.api;

public class RealTimeTrackingRequestRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	/**
	 * Typed Object, so any value, such as a number or a string, is accepted and kept as given.
	 */
	public Object MemberID;
	public int Message;
	
	public RealTimeTrackingRequestRequest() {}

	public RealTimeTrackingRequestRequest(String UserHash, long GroupID, Object MemberID, int Message) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.MemberID = MemberID;
		this.Message = Message;
	}	
}
