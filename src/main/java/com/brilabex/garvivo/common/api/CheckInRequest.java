/*
 * Holds one check-in report for a group: user hash, group ID, a CheckInType, a Lat/Lng pair,
 * Updated and Accuracy longs, address text and an int Status, all set by the full constructor or
 * left at defaults by the empty one.
 */
package com.brilabex.garvivo.common.api;

import com.google.gson.annotations.SerializedName;

public class CheckInRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public CheckInType Type;
	public double Lat, Lng;
	public long Updated;
	public long Accuracy;
	public String Address;
	public int Status;
	
	public CheckInRequest() {
	}
	
	public CheckInRequest(String UserHash, long GroupID, CheckInType Type, double Lat, double Lng, long Updated, long Accuracy,
			String Address, int Status) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.Type = Type;
		this.Lat = Lat;
		this.Lng = Lng;
		this.Updated = Updated;
		this.Accuracy = Accuracy;
		this.Address = Address;
		this.Status = Status;
	}
	
	/**
	 * With Gson, these constants are written and read as "Alarm", "Check-in" and "Confirm" instead
	 * of their Java names.
	 */
	public static enum CheckInType {
		@SerializedName("Alarm")
		ALARM,
		@SerializedName("Check-in")
		CHECK_IN,
		@SerializedName("Confirm")
		CONFIRM
	};

}
