/*
 * Request for a user and group with an Enable flag; the empty constructor leaves Enable false,
 * GroupID 0 and UserHash null.
 */
package com.brilabex.garvivo.common.api;

public class FamilyEnableCodeRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public boolean Enable;

	public FamilyEnableCodeRequest(String UserHash, long GroupID, boolean Enable) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.Enable = Enable;
	}
	
	public FamilyEnableCodeRequest() {
		
	}
}
