/*
 * Request to add members to a group, built either from one member's separate fields or from a
 * prepared list of InviteMember objects.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.InviteMember;
import com.brilabex.garvivo.common.model.MemberRole;

import java.util.ArrayList;
import java.util.List;

public class FamilyAddUserRequest extends RequestBase {
	public MemberRole MemberRole;
	public String UserHash;
	public long GroupID;
	public List<InviteMember> Members;

	/** Constructor for one member */
	public FamilyAddUserRequest(String UserHash, long GroupID, String MemberName, String MemberEmail, String MemberPhone, MemberRole MemberRole, String MemberImage) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.Members = new ArrayList<InviteMember>();
		// The role goes only into the InviteMember, and the request's own MemberRole field stays
		// null.
		this.Members.add(new InviteMember(MemberName, MemberEmail, MemberPhone, MemberRole, MemberImage));
	}

	/** Constructor for multiple members */
	public FamilyAddUserRequest(String UserHash, long GroupID, List<InviteMember> Members) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		// The list is stored as given, not copied, so later changes by the caller show up in the
		// request.
		this.Members = Members;
	}
	
	public FamilyAddUserRequest() {
		
	}
}
