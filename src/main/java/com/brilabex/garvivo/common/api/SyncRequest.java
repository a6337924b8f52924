package com.brilabex.garvivo.common.api;

/**
 * Members, locations and zones each carry their own last-sync timestamp, so each can be refreshed
 * separately.
 */
public class SyncRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * GroupID
	 */
	public long GroupID;

	/**
	 * Last time the client performed a Sync (FamilyMembers)
	 */
	public long LastFamilyMembers;

	/**
	 * Last time the client performed a Sync (FamilyLoc)
	 */
	public long LastFamilyLoc;

	/**
	 * Last time the client performed a Sync (Zones)
	 */
	public long LastZones;



	public SyncRequest() {
	}

	/**
	 * The three timestamps are independent; passing 0 for one sends 0 for that one only.
	 */
	public SyncRequest(String userHash, long groupID, long lastFamilyMembers, long lastFamilyLoc, long lastZones) {
		UserHash = userHash;
		GroupID = groupID;
		LastFamilyMembers = lastFamilyMembers;
		LastFamilyLoc = lastFamilyLoc;
		LastZones = lastZones;
	}

}
