package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.Zone;

import java.util.ArrayList;

/**
 * Zones are addressed by name within GroupID, and ZoneRemoveRequest uses the same pair.
 * OldZoneName carries the previous name when a zone is renamed.
 */
public class ZoneAddRequest extends RequestBase {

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

	/**
	 * Zone Lat
	 */
	public double ZoneLat;

	/**
	 * Zone Lng
	 */
	public double ZoneLng;

	/**
	 * Zone radius
	 */
	public int ZoneRadius;

	/**
	 * Zone type
	 */
	public Zone.ZoneType ZoneType;

	/**
	 * Image
	 */
	public String ZoneImage;

	/**
	 * Affected UserIDs
	 */
	public ArrayList<Long> ZoneUserIDs;

	/**
	 * Alert on enter
	 */
	public boolean ZoneAlertOnEnter;

	/**
	 * Alert on leave
	 */
	public boolean ZoneAlertOnLeave;

	/**
	 * Old Zone name (if it was edited)
	 */
	public String OldZoneName;



	public ZoneAddRequest() {
	}

	/**
	 * ZoneUserIDs is kept by reference. Later changes to the caller's list change this request
	 * too.
	 */
	public ZoneAddRequest(String userHash, long groupID, String zoneName, double zoneLat, double zoneLng, int zoneRadius, Zone.ZoneType zoneType, String zoneImage, ArrayList<Long> zoneUserIDs, boolean zoneAlertOnEnter, boolean zoneAlertOnLeave, String oldZoneName) {
		UserHash = userHash;
		GroupID = groupID;
		ZoneName = zoneName;
		ZoneLat = zoneLat;
		ZoneLng = zoneLng;
		ZoneRadius = zoneRadius;
		ZoneType = zoneType;
		ZoneImage = zoneImage;
		ZoneUserIDs = zoneUserIDs;
		ZoneAlertOnEnter = zoneAlertOnEnter;
		ZoneAlertOnLeave = zoneAlertOnLeave;
		OldZoneName = oldZoneName;
	}

}
