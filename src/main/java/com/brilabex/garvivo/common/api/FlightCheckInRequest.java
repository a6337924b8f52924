/*
 * Like the cancel request but with a GroupID as well; the only constructor sets all five fields:
 * user hash, group, user ID, flight number and departure.
 */
package com.brilabex.garvivo.common.api;

public class FlightCheckInRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public long UserID;
	public String Number;
	public long Departure;
	
	public FlightCheckInRequest(String UserHash, long GroupID, long UserID, String Number, long Departure) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.UserID = UserID;
		this.Number = Number;
		this.Departure = Departure;
	}
}
