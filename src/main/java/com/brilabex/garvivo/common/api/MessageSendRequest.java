/*
 * Message for a group with the sender's hash, text Content and a Lat/Lng pair; the empty
 * constructor leaves the coordinates 0.0 and the strings null.
 */
package com.brilabex.garvivo.common.api;

public class MessageSendRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public String Content;
	public double Lat, Lng;

	public MessageSendRequest(String UserHash, long GroupID, String Content, double Lat, double Lng) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.Content = Content;
		this.Lat = Lat;
		this.Lng = Lng;
	}
	
	public MessageSendRequest() {
		
	}
}
