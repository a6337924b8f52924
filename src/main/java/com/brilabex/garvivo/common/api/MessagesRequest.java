/*
 * Request for a group's messages with an optional Start; as an Integer it can be null, which is
 * distinct from 0.
 */
package com.brilabex.garvivo.common.api;

public class MessagesRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public Integer Start;

	public MessagesRequest(String UserHash, long GroupID, Integer Start) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.Start = Start;
	}
	
	public MessagesRequest() {
		
	}
}
