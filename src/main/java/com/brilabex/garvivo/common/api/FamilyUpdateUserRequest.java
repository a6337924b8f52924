/*
 * Request to change one member of a group, picked by MemberID. The four constructors differ in
 * whether a phone is given and whether the image is a String or an int index, and whichever of
 * these is not given stays null.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.MemberRole;

public class FamilyUpdateUserRequest extends RequestBase {
	public String UserHash;
	public long GroupID;
	public long MemberID;
	public String MemberName;
	public String MemberPhone;
	public MemberRole MemberRole;
	public String MemberImage;
	/**
	 * Boxed, so a request built with a String image leaves it null rather than 0.
	 */
	public Integer MemberImageIndex;

	public FamilyUpdateUserRequest(String UserHash, long GroupID, long MemberID, String MemberName, String MemberPhone, MemberRole MemberRole, String MemberImage) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.MemberID = MemberID;
		this.MemberName = MemberName;
		this.MemberPhone = MemberPhone;
		this.MemberRole = MemberRole;
		this.MemberImage = MemberImage;
	}
	
	/**
	 * Same as the constructor above but without a phone, so MemberPhone and MemberImageIndex both
	 * stay null.
	 */
	public FamilyUpdateUserRequest(String UserHash, long GroupID, long MemberID, String MemberName, MemberRole MemberRole, String MemberImage) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.MemberID = MemberID;
		this.MemberName = MemberName;
		this.MemberRole = MemberRole;
		this.MemberImage = MemberImage;
	}
	
	/**
	 * An int image argument selects this overload, which sets MemberImageIndex and leaves
	 * MemberImage null; a String argument selects the first constructor instead.
	 */
	public FamilyUpdateUserRequest(String UserHash, long GroupID, long MemberID, String MemberName, String MemberPhone, MemberRole MemberRole, int MemberImageIndex) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.MemberID = MemberID;
		this.MemberName = MemberName;
		this.MemberPhone = MemberPhone;
		this.MemberRole = MemberRole;
		this.MemberImageIndex = MemberImageIndex;
	}
	
	public FamilyUpdateUserRequest(String UserHash, long GroupID, long MemberID, String MemberName, MemberRole MemberRole, int MemberImageIndex) {
		this.UserHash = UserHash;
		this.GroupID = GroupID;
		this.MemberID = MemberID;
		this.MemberName = MemberName;
		this.MemberRole = MemberRole;
		this.MemberImageIndex = MemberImageIndex;
	}
	
	public FamilyUpdateUserRequest() {
		
	}
}
