/*
 * Public-field record of a group invitation naming the group and inviting user.
 */
package com.brilabex.garvivo.common.model;

public class PseudoInvite {
    public Long GroupID;
    public String GroupCode;
    public String GroupName;
    public String InvitedByUserName;
    public String InvitedByUserImageUrl;
}
