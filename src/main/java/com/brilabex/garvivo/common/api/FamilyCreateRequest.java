/*
 * Request carrying a user hash, a name, a group ID and a code; the full constructor sets all four,
 * and the empty one leaves the strings null and GroupID 0.
 */
package com.brilabex.garvivo.common.api;

public class FamilyCreateRequest extends RequestBase {
	public String UserHash;
	public String Name;
	public long GroupID;
	public String Code;

	public FamilyCreateRequest(String UserHash, String Name, long GroupID, String Code) {
		this.UserHash = UserHash;
		this.Name = Name;
		this.GroupID = GroupID;
		this.Code = Code;
	}
	
	public FamilyCreateRequest() {
		
	}
}
