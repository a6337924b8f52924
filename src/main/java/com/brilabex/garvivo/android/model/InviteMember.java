/*
 * Holds one invitee's email, name, phone, role and image, built either from an email alone or from
 * all five values.
 */
package com.brilabex.garvivo.android.model;

import com.brilabex.garvivo.common.model.MemberRole;

public class InviteMember {
    String Email;
    String Name;
    String Phone;
    MemberRole Role;
    String Image;

    /**
     * Only Email is set here, and the other four fields stay null.
     */
    public InviteMember(String email) {
        this.Email = email;
    }

    public InviteMember(String name, String email, String phone, MemberRole role, String image) {
        this.Name = name;
        this.Email = email;
        this.Phone = phone;
        this.Role = role;
        this.Image = image;
    }
}
