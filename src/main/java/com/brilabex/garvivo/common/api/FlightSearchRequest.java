/*
 * Request with a user hash and a flight Number string, and no empty constructor.
 */
package com.brilabex.garvivo.common.api;

public class FlightSearchRequest extends RequestBase {
	public String UserHash;
	public String Number;
	
	public FlightSearchRequest(String UserHash, String Number) {
		this.UserHash = UserHash;
		this.Number = Number;
	}
}
