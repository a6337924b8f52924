package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.Zone;

import java.util.ArrayList;

/**
 * Each list pairs with the timestamp above it. A list is null, not empty, when the reply omits it.
 */
public class SyncResponse extends ResponseBase {

	/**
	 * Last time the client performed a Sync (FamilyMembers) [timestamp]
	 */
	public long LastFamilyMembers;

	/**
	 * List of updated FamilyMembers
	 */
	public ArrayList<Member> FamilyMembers;

	/**
	 * Last time the client performed a Sync (FamilyLoc) [timestamp]
	 */
	public long LastFamilyLoc;

	/**
	 * List of updated FamilyLoc
	 */
	public ArrayList<Member> FamilyLoc;

	/**
	 * Last time the client performed a Sync (Zones) [timestamp]
	 */
	public long LastZones;

	/**
	 * List of updated Zones
	 */
	public ArrayList<Zone> Zones;

	/**
	 * Primitive int, so it reads 0 when absent.
	 */
	public int AnonymousInvites;
}
