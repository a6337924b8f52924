/*
 * Member-list response that also reports AnonymousInvites as an int.
 */
package com.brilabex.garvivo.common.api;

public class FamilyAddUserResponse extends FamilyMembersResponseBase {
	
	public int AnonymousInvites;
	
}
