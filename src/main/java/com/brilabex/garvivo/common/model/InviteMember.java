/*
 * Invitation details for a new member; the two constructors differ only in the picture, setting
 * either the Image URL or ImageIndex and leaving the other null.
 */
package com.brilabex.garvivo.common.model;

public class InviteMember {

    public String Name, Email, Phone, Image;
    public Integer ImageIndex;
    public MemberRole Role;

    public InviteMember(String name, String email, String phone, MemberRole role, String imageUrl) {
        Name = name;
        Email = email;
        Phone = phone;
        Role = role;
        Image = imageUrl;
    }

    public InviteMember(String name, String email, String phone, MemberRole role, int imageIndex) {
        Name = name;
        Email = email;
        Phone = phone;
        Role = role;
        ImageIndex = imageIndex;
    }
}
