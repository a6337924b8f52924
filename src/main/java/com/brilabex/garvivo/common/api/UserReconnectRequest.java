/*
 * Reconnect request naming a user hash, user ID and group ID; only the full constructor exists,
 * with no empty one.
 */
package com.brilabex.garvivo.common.api;

public class UserReconnectRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * UserID
	 */
	public long UserID;

	/**
	 *  GroupID
	 */
	public long GroupID;

	public UserReconnectRequest(String UserHash, long UserID, long GroupID) {
		this.UserHash = UserHash;
		this.UserID = UserID;
		this.GroupID = GroupID;
	}
}
