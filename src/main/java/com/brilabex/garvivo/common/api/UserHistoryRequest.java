/*
 * History request naming the user hash, the group and the member whose history is asked for; both
 * IDs stay 0 under the empty constructor.
 */
package com.brilabex.garvivo.common.api;

public class UserHistoryRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * GroupID
	 */
	public long GroupID;

	/**
	 * MemberID
	 */
	public long MemberID;


	public UserHistoryRequest() {
	}

	public UserHistoryRequest(String userHash, long groupID, long memberID) {
		UserHash = userHash;
		GroupID = groupID;
		MemberID = memberID;
	}

}
