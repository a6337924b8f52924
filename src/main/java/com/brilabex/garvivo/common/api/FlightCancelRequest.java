/*
 * Names a flight by Number and Departure for a user given by hash and UserID; the only constructor
 * sets all four fields.
 */
package com.brilabex.garvivo.common.api;

public class FlightCancelRequest extends RequestBase {
	public String UserHash;
	public long UserID;
	public String Number;
	public long Departure;

	public FlightCancelRequest(String UserHash, long UserID, String Number, long Departure) {
		this.UserHash = UserHash;
		this.UserID = UserID;
		this.Number = Number;
		this.Departure = Departure;
	}
	
}
