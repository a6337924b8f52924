/*
 * Kinds of app events, each carrying a fixed priority of 1 or 2 set by its constructor, with both
 * member-data and UI events spread across the two values.
 */
package com.brilabex.garvivo.android.utils;

public enum EventType {
    CurrentGroupChanged(2),
    GroupMembersChanged(1),
    MemberSelected(2),
    MemberLocationChanged(1),
    MemberDetailsChanged(1),
    MemberRttStatusChanged(1),
    MemberRttNotResponding(1),
    MemberRttOffline(1),
    MemberSigLocChanged(1),
    ZonesChanged(2),
    ToolbarBackPressed(2),
    MapPinClicked(2),
    MapBottomOverlapChanged(2),
    MapBottomOverlapChangedForFlight(2),
    MemberDetailOpening(2),
    MemberDetailClosed(2),
    SettingsChanged(2),
    FlightDetailOpening(2),
    FlightDetailClosed(2),
    MemberFlightChanged(1),
    NewMemberJoinedChanged(2),
    NewMessageReceived(2);

    /**
     * Read-only and fixed per constant, and every constant here uses either 1 or 2.
     */
    public final int priority;

    private EventType(int i) {
        this.priority = i;
    }
}
