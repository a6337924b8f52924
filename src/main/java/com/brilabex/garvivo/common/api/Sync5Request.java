package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.MemberGroup;

import java.util.HashMap;

/**
 * One call carries sync state for several groups. The map is stored as passed, not copied.
 */
public class Sync5Request extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * Sync state per group, keyed by GroupID
	 */
	public HashMap<Long, MemberGroup> Groups;


	public Sync5Request(String UserHash, HashMap<Long, MemberGroup> Groups) {
		this.UserHash = UserHash;
		this.Groups = Groups;
	}

}
