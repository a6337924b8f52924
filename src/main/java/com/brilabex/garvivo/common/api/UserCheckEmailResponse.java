/*
 * Answer to an e-mail check: inherited status plus name, image and details of any pending family
 * invitation, with PendingFamilyID left 0 when unset.
 */
package com.brilabex.garvivo.common.api;

public class UserCheckEmailResponse extends ResponseBase {
	public boolean PendingFamilyInvitation;
	public String PendingInvitationFrom;
	public String PendingInvitationFromImageUrl;
	public String PendingInvitationFromEmail;
	public String Name;
	public String ImageUrl;
	public long PendingFamilyID;
}
