/*
 * Member-list response adding nothing to FamilyMembersResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class FamilyUpdateUserResponse extends FamilyMembersResponseBase {
	
}
