/*
 * Holds the same user hash, group ID and phone as the other group requests, but in private fields
 * reached only through final getters and setters, and the class itself is final.
 */
package com.brilabex.garvivo.common.api;

public final class FamilyConfirmPseudoRequest extends RequestBase {
	private String UserHash;
	private long GroupID;
	private String Phone;

	public FamilyConfirmPseudoRequest(String UserHash, long GroupID, String Phone) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.Phone = Phone;
	}
	
	/**
	 * Leaves UserHash and Phone null and GroupID 0 until the setters are called.
	 */
	public FamilyConfirmPseudoRequest() {
	}

	public final long getGroupID() {
		return this.GroupID;
	}

	public final String getPhone() {
		return this.Phone;
	}

	public final String getUserHash() {
		return this.UserHash;
	}

	public final void setGroupID(long GroupID) {
		this.GroupID = GroupID;
	}

	public final void setPhone(String Phone) {
		this.Phone = Phone;
	}

	public final void setUserHash(String UserHash) {
		this.UserHash = UserHash;
	}
}
