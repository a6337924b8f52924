/*
 * Request body naming a user hash, a group ID and a user ID; the full constructor sets all three,
 * while the empty one leaves the hash null and both IDs 0.
 */
package com.brilabex.garvivo.common.api;

public class SigLocRequestRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * GroupID
	 */
	public long GroupID;

	/**
	 * UserID
	 */
	public long UserID;

	public SigLocRequestRequest() {
	}

	public SigLocRequestRequest(String userHash, long groupID, long userID) {
		UserHash = userHash;
		GroupID = groupID;
		UserID = userID;
	}

}
