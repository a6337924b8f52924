/*
 * Removal request naming the zone by its name within a group, alongside the user hash and group
 * ID.
 */
package com.brilabex.garvivo.common.api;

public class ZoneRemoveRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * GroupID
	 */
	public long GroupID;

	/**
	 * Zone name
	 */
	public String ZoneName;



	public ZoneRemoveRequest() {
	}

	public ZoneRemoveRequest(String userHash, long groupID, String zoneName) {
		UserHash = userHash;
		GroupID = groupID;
		ZoneName = zoneName;
	}

}
