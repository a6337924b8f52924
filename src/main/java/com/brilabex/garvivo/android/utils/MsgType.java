/*
 * Lists the message kinds, each carrying a DuplicateResolveStrategy that only code in this package
 * can read, since the getter is package-private. Every listed constant passes its strategy
 * explicitly. The eight kinds GroupMembersChanged through MemberSigLocChanged, plus
 * MemberFlightChanged, use IgnoreForSameParam, and all the others use UpdateParam.
 */
package com.brilabex.garvivo.android.utils;

public enum MsgType
{
    CurrentGroupChanged(DuplicateResolveStrategy.UpdateParam),
    GroupMembersChanged(DuplicateResolveStrategy.IgnoreForSameParam),
    MemberSelected(DuplicateResolveStrategy.UpdateParam),
    MemberLocationChanged(DuplicateResolveStrategy.IgnoreForSameParam),
    MemberDetailsChanged(DuplicateResolveStrategy.IgnoreForSameParam),
    MemberRttStatusChanged(DuplicateResolveStrategy.IgnoreForSameParam),
    MemberRttNotResponding(DuplicateResolveStrategy.IgnoreForSameParam),
    MemberRttOffline(DuplicateResolveStrategy.IgnoreForSameParam),
    MemberSigLocChanged(DuplicateResolveStrategy.IgnoreForSameParam),
    ZonesChanged(DuplicateResolveStrategy.UpdateParam),
    ToolbarBackPressed(DuplicateResolveStrategy.UpdateParam),
    MapPinClicked(DuplicateResolveStrategy.UpdateParam),
    MapBottomOverlapChanged(DuplicateResolveStrategy.UpdateParam),
    MapBottomOverlapChangedForFlight(DuplicateResolveStrategy.UpdateParam),
    MemberDetailOpening(DuplicateResolveStrategy.UpdateParam),
    MemberDetailClosed(DuplicateResolveStrategy.UpdateParam),
    SettingsChanged(DuplicateResolveStrategy.UpdateParam),
    FlightDetailOpening(DuplicateResolveStrategy.UpdateParam),
    FlightDetailClosed(DuplicateResolveStrategy.UpdateParam),
    MemberFlightChanged(DuplicateResolveStrategy.IgnoreForSameParam);

    private DuplicateResolveStrategy duplStrategy;

    public enum DuplicateResolveStrategy {
        IgnoreForSameParam,
        UpdateParam
    }

    /**
     * A constant declared without an argument would get UpdateParam by default.
     */
    MsgType()
    {
        this.duplStrategy = DuplicateResolveStrategy.UpdateParam;
    }

    MsgType(DuplicateResolveStrategy strategy)
    {
        this.duplStrategy = strategy;
    }

    /**
     * The value is fixed per constant, because the field is set only in the constructors.
     */
    DuplicateResolveStrategy getDuplicateResolveStrategy()
    {
        return this.duplStrategy;
    }

}
