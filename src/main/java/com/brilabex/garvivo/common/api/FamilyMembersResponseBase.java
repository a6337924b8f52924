/*
 * Abstract response base giving its subclasses a shared member list and a LastFamilyMembers long.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.Member;

import java.util.ArrayList;

public abstract class FamilyMembersResponseBase extends ResponseBase {
	public ArrayList<Member> FamilyMembers;
	public long LastFamilyMembers;
}
