/*
 * Extends Group with per-group counters, zones and a members map keyed by member ID in insertion
 * order; equality and hash still use ID only.
 */
package com.brilabex.garvivo.common.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class MemberGroup extends Group {

    public int AnonymousInvites = 0;
    public long LastFamilyLoc;
    public long LastFamilyMembers;
    public long LastZones;
    public int MessageCount;
    public String LastUnreadMessage;
    @Deprecated
    public transient Member selectedMember;

    @Deprecated
    public LinkedHashMap<Long, Member> members = new LinkedHashMap<>();

    private ArrayList<Zone> zones = new ArrayList<>();

    public MemberGroup() {
    }

    public MemberGroup(String Name) {
        this.Name = Name;
    }

    /**
     * Copies only the Group fields; counters keep their defaults and zones and members start
     * empty.
     */
    public MemberGroup(Group group) {
        this.Role = group.Role;
        this.Code = group.Code;
        this.ID = group.ID;
        this.Name = group.Name;
    }

    /**
     * Copies the scalar fields, but zones and members are the same objects as in group, so later
     * additions to either group show in both.
     */
    public MemberGroup(MemberGroup group) {
        this.Role = group.Role;
        this.Code = group.Code;
        this.ID = group.ID;
        this.Name = group.Name;
        this.LastFamilyLoc = group.LastFamilyLoc;
        this.LastFamilyMembers = group.LastFamilyMembers;
        this.LastZones = group.LastZones;
        this.MessageCount = group.MessageCount;
        this.LastUnreadMessage = group.LastUnreadMessage;
        this.AnonymousInvites = group.AnonymousInvites;
        // getZones returns List, so the cast relies on zones being an ArrayList, which holds since
        // this class alone assigns it.
        this.zones = (ArrayList<Zone>) group.getZones();
        this.members = group.members;
    }

    /**
     * Add the member to a group
     */
    public void addMember(Member member) {
        // A second member with the same ID replaces the first but keeps its original position in
        // the map order.
        members.put(member.getId(), member);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MemberGroup && ((MemberGroup) o).ID == ID;
    }

    public Member getMember(long id) {
        return members.get(id);
    }

    public Collection<Member> getMembers() {
        return members.values();
    }

    public Member getSelectedMember() {
        return selectedMember;
    }

    public List<Zone> getZones() {
        return this.zones;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(ID).hashCode();
    }

    public String toString() {
        return Name;
    }

}
