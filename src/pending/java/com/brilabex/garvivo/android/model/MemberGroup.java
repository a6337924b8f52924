/*
 * Holds one group's member map and zone list on the client and merges fresh server data into them,
 * queueing a MsgHub message for each change it detects so other parts can react. setZones and
 * updateMembers compare incoming data with what is stored and update the stored objects in place,
 * so references held elsewhere stay current. Members sit in a LinkedHashMap keyed by id, so
 * getMembers returns them in insertion order. Equality and hash code depend on the group ID alone.
 */
package com.brilabex.garvivo.android.model;

import com.brilabex.garvivo.android.utils.MsgHub;
import com.brilabex.garvivo.android.utils.MsgType;
import com.brilabex.garvivo.common.model.Group;
import com.brilabex.garvivo.common.model.Member;
import com.brilabex.garvivo.common.model.Zone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class MemberGroup extends Group {

    public int AnonymousInvites = 0;
    public String LastUnreadMessage;
    public int MessageCount;
    public long LastFamilyLoc;
    public long LastFamilyMembers;
    public long LastZones;

    private ArrayList<Zone> zones = new ArrayList<Zone>();
    private LinkedHashMap<Long, Member> members = new LinkedHashMap<Long, Member>();
    /**
     * transient, so serializing the group leaves out the current selection; it only ever holds
     * null or a member found in the map.
     */
    private transient Member selectedMember;

    public MemberGroup() {
    }

    public MemberGroup(Group group) {
        this.Role = group.Role;
        this.Code = group.Code;
        this.ID = group.ID;
        this.Name = group.Name;
    }

    /**
     * The copy shares the source's zones list and members map rather than duplicating them, so
     * later changes through either group show in both; the cast holds because zones is only ever
     * assigned an ArrayList here.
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
        this.zones = (ArrayList<Zone>) group.getZones();
        this.members = group.members;
    }

    public MemberGroup(String name) {
        this.Name = name;
    }

    public List<Zone> getZones() {
        return this.zones;
    }

    /**
     * Copies the incoming zones into the stored list instead of keeping the caller's list. A size
     * difference replaces everything and queues one ZonesChanged. With equal sizes each index is
     * compared by equals and by Lat, Lng and Radius, and each differing index is replaced and
     * queues its own message, so two changed zones out of three give two messages.
     */
    public void setZones(List<Zone> zones) {

        // neboli rovnako velke -> aspon jeden bol zrejme zmazany alebo pridany
        if (this.zones.size() != zones.size()) {
            this.zones.clear();
            this.zones.addAll(zones);
            MsgHub.getInstance().queueMsg(MsgType.ZonesChanged);
        } else {
            // iteruj a porovnaj jednotlive
            for (int i = 0; i < zones.size(); i++) {
                Zone z = this.zones.get(i), z2 = zones.get(i);
                if (!z.equals(z2) || z.Lat != z2.Lat || z.Lng != z2.Lng || z.Radius != z2.Radius) {
                    this.zones.set(i, zones.get(i));
                    MsgHub.getInstance().queueMsg(MsgType.ZonesChanged);
                }
            }
        }
    }

    public Member getMember(long id) {
        return this.members.get(id);
    }

    public void addMember(Member m) {
        this.members.put(m.getId(), m);
    }

    public Collection<Member> getMembers() {
        return this.members.values();
    }

    public Member getSelectedMember() {
        return selectedMember;
    }

    public void setSelectedMember(Member m) {
        setSelectedMember(m, false);
    }

    /**
     * Queues MemberSelected only when the selection really changes, or whenever force is true, and
     * only if m is null or is a value in the member map; a member outside this group is ignored.
     * Clearing the selection sends id 0.
     */
    public void setSelectedMember(Member m, boolean force) {
        if ((selectedMember == null ? m != null :  !selectedMember.equals(m)) || force) {
            if (m == null || members.containsValue(m)) {
                selectedMember = m;
                MsgHub.getInstance().queueMsg(MsgType.MemberSelected, m != null ? m.getId() : 0L);
            }
        }
    }

    /**
     * Recomputes and announces the position of each member that has a flight; members without one
     * are left untouched.
     */
    public void updateFlightLocations() {
        for (Member m : getMembers()) {
            if (m.getFlight() != null) {
                m.setFlightLocation();
                MsgHub.getInstance().queueMsg(MsgType.MemberLocationChanged, m.getId());
            }
        }
    }

    /**
     * Merges a server member list into the map. Unknown ids are added; known ones get details,
     * flight and location copied onto the stored object. With onlyLatLng true only locations are
     * applied and nobody is removed. The member with myId never has its location overwritten from
     * this list.
     */
    public void updateMembers(List<Member> members_new, boolean onlyLatLng, long myId) {
        boolean change;
        Member old, new_;

        for (Member member : members_new) {
            new_ = member;
            old = getMember(new_.getId());
            if (old == null) {
                members.put(new_.getId(), new_);
                MsgHub.getInstance().queueMsg(MsgType.GroupMembersChanged, ID);
            } else {

                // zmena stavu membera => zmena zoznamu clenov, inak len zmena detailov
                boolean changeStatus = old.getState() != new_.getState();

                // changeStatus is taken before setDetails, which is passed the new state, so it
                // compares against the stored state. A state change is reported as
                // GroupMembersChanged for the group; other detail changes give
                // MemberDetailsChanged for that member.
                if (!onlyLatLng) {
                    change = old.setDetails(new_.getName(), new_.getEmail(), new_.getPhone(), new_.getImageUrl(), new_.getImageUrlMap(), new_.getImageUpdated(), new_.getState(), new_.getRole(), new_.getPlatform());
                    if (change) {
                        if (changeStatus) {
                            MsgHub.getInstance().queueMsg(MsgType.GroupMembersChanged, ID);
                        } else {
                            MsgHub.getInstance().queueMsg(MsgType.MemberDetailsChanged, old.getId());
                        }
                    }
                }

                if (!onlyLatLng) {
                    if (old.setFlight(new_.getFlight())) {
                        MsgHub.getInstance().queueMsg(MsgType.GroupMembersChanged, ID);
                    }
                }

                // aktualizuj lokaciu len ak ide o ineho membera nez sme my :)
                if (new_.getId() != myId) {
                    // Members with a flight keep their location here; updateFlightLocations sets
                    // it for them instead.
                    if (old.getFlight() == null) {
                        change = old.setLocation(new_.getLat(), new_.getLng(), new_.getAccuracy(), new_.getUpdated(), new_.getReceived(), new_.getBatteryLevel(), new_.isOffline(), new_.getAddress(), new_.getStatus());
                        if (change)
                            MsgHub.getInstance().queueMsg(MsgType.MemberLocationChanged, old.getId());
                    }
                }
            }
        }

        if (!onlyLatLng) {
            // Keys are copied first because removing from the map while looping over its key set
            // would throw ConcurrentModificationException. A stored member not found in
            // members_new by Member.equals is removed, and each removal queues
            // GroupMembersChanged.
            ArrayList<Long> keys = new ArrayList<Long>(this.members.keySet());
            for (long key : keys) {
                if (!members_new.contains(this.members.get(key))) {
                    this.members.remove(key);
                    MsgHub.getInstance().queueMsg(MsgType.GroupMembersChanged, ID);
                }
            }
        }

    }

    @Override
    public String toString() {
        return Name;
    }

    @Override
    public int hashCode() {
        // Hash and equality use ID only, so two groups with the same ID but different names or
        // members are equal.
        Long l = Long.valueOf(ID);
        return l.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof MemberGroup ? ((MemberGroup) o).ID == ID : false);
    }

}
