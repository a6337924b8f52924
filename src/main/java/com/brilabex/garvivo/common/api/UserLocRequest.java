/*
 * Location report: the sender's current position, accuracy, address, battery level and origin,
 * plus the IDs of users who requested it and an optional History list of earlier points. The
 * nested HistoryEntry holds one past point with the same position fields but no battery level. The
 * long constructor turns the requestedBy array into a boxed list and stores every other argument
 * as given.
 */
package com.brilabex.garvivo.common.api;

import java.util.ArrayList;

public class UserLocRequest extends RequestBase {

	/**
	 * Nested point type, separate from the model HistoryEntry that UserHistoryResponse imports;
	 * code outside this class should name it UserLocRequest.HistoryEntry.
	 */
	public static class HistoryEntry {

		/**
		 * Latitude
		 */
		public double Lat;

		/**
		 * Longitude
		 */
		public double Lng;

		/**
		 * Accuracy
		 */
		public int Accuracy;

		/**
		 * Timestamp
		 */
		public long Updated;

		/**
		 * Address
		 */
		public String Address;

		/**
		 * Origin
		 */
		public String Origin;

		public HistoryEntry() {
		}

		public HistoryEntry(double lat, double lng, int accuracy, long updated, String address, String origin) {
			Lat = lat;
			Lng = lng;
			Accuracy = accuracy;
			Updated = updated;
			Address = address;
			Origin = origin;
		}
	}

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * Latitude
	 */
	public double Lat;

	/**
	 * Longitude
	 */
	public double Lng;

	/**
	 * Timestamp
	 */
	public long Updated;

	/**
	 * Accuracy
	 */
	public int Accuracy;

	/**
	 * Address
	 */
	public String Address;

	/**
	 * Current battery level
	 */
	public Double BatteryLevel;

	/**
	 * Origin
	 */
	public String Origin;

	/**
	 * Requested by (user IDs)
	 */
	public ArrayList<Long> RequestedBy;

	/**
	 * Is final
	 */
	public Boolean IsFinal = null;

	/**
	 * Status
	 */
	public int Status;

	/**
	 * Location history
	 */
	public ArrayList<HistoryEntry> History;

	public UserLocRequest() {
	}

	public UserLocRequest(String userHash, double lat, double lng, long updated, int accuracy, String address, Double batteryLevel, String origin, long[] requestedBy, Boolean isFinal, int status, ArrayList<HistoryEntry> history) {
		UserHash = userHash;
		Lat = lat;
		Lng = lng;
		Updated = updated;
		Accuracy = accuracy;
		Address = address;
		BatteryLevel = batteryLevel;
		Origin = origin;
		// A null array leaves RequestedBy null, an empty array gives an empty list, and for
		// example {7, 9} becomes [7, 9] in the same order.
		if (requestedBy != null) {
			RequestedBy = new ArrayList<Long>(requestedBy.length);
			for(long id : requestedBy) {
				RequestedBy.add(id);
			}
		}
		IsFinal = isFinal;
		Status = status;
		History = history;
	}
}
