/*
 * Defines the schema handling for a database with two tables, member_table and member_group_table,
 * through the androidx.room b1_2 base class. Method a passes create statements for both tables and
 * for room_master_table to f_2.o, then stores the same identity string that is given to the
 * superclass; b passes drop statements for the two data tables. Method g builds the expected
 * columns of each table, reads the found layout with o_2.b_2.a, and returns a b1_2.a_2 holding a
 * match flag and, on mismatch, a message showing the expected and found layouts. The create
 * statements and the column maps in g describe the same columns and must be changed together.
 */
package app.database.room;

import androidx.room.b1_2;

import com.brilabex.garvivo.android.data.database.FlRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import n0.f_2;

import t8.o_2;

public final class FlRoomOpenDelegate extends b1_2 {
    /**
     * Kept only so d can hand the support database to internalInitInvalidationTracker.
     */
    public final FlRoomDatabase_Impl database;

    public FlRoomOpenDelegate(FlRoomDatabase_Impl flRoomDatabase_Impl) {
        // The first string is the same text written into room_master_table in a; changing one
        // without the other leaves the stored row and the value given here out of step.
        super(1, "dd115afd6fe313bdd93f12d54fbceac4", "c08938014663bee0376834706546fc7c");
        this.database = flRoomDatabase_Impl;
    }

    @Override // androidx.room.b1_2
    public final void a(x8.a_2 supportDatabase) {
        // The columns declared NOT NULL here are exactly those given true as the third argument in
        // g, and ID is the only primary key; adding or retyping a column here without the matching
        // map entry makes g report a mismatch.
        f_2.o(supportDatabase, "CREATE TABLE IF NOT EXISTS `member_table` (`ID` INTEGER NOT NULL, `Name` TEXT, `Email` TEXT, `Phone` TEXT, `ImageURL` TEXT, `ImageURLMap` TEXT, `ImageUpdated` INTEGER NOT NULL, `State` TEXT, `Role` TEXT, `Platform` TEXT, `Lat` REAL NOT NULL, `Lng` REAL NOT NULL, `Accuracy` INTEGER NOT NULL, `Updated` INTEGER NOT NULL, `Received` INTEGER NOT NULL, `BatteryLevel` REAL NOT NULL, `IsOffline` INTEGER NOT NULL, `IsBackgroundRefreshDisabled` INTEGER NOT NULL, `IsUninstalled` INTEGER NOT NULL, `IsPushDisabled` INTEGER NOT NULL, `IsGeoServicesDisabled` INTEGER NOT NULL, `IsPreciseLocationDisabled` INTEGER NOT NULL, `IsSignOut` INTEGER NOT NULL, `Address` TEXT, `Status` INTEGER NOT NULL, `RttStatus` INTEGER NOT NULL, `Flights` TEXT, `Flight` TEXT, PRIMARY KEY(`ID`))");
        f_2.o(supportDatabase, "CREATE TABLE IF NOT EXISTS `member_group_table` (`ID` INTEGER NOT NULL, `Name` TEXT, `Role` TEXT, `Code` TEXT, `LastFamilyMembers` INTEGER, `LastFamilyLoc` INTEGER, `LastZones` INTEGER, `MessageCount` INTEGER NOT NULL, `LastUnreadMessage` TEXT, `AnonymousInvites` INTEGER NOT NULL, `MembersIds` TEXT NOT NULL, `IsActive` INTEGER NOT NULL, `Zones` TEXT NOT NULL, `MembersHashMap` TEXT NOT NULL, `Messages` TEXT NOT NULL, `selectedMember` TEXT, PRIMARY KEY(`ID`))");
        f_2.o(supportDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed key 42 keeps a single row: running it again overwrites
        // the stored identity_hash instead of adding a second row.
        f_2.o(supportDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd115afd6fe313bdd93f12d54fbceac4')");
    }

    @Override // androidx.room.b1_2
    public final void b(x8.a_2 supportDatabase) {
        // Only the two data tables are dropped; room_master_table is left as it is.
        f_2.o(supportDatabase, "DROP TABLE IF EXISTS `member_table`");
        f_2.o(supportDatabase, "DROP TABLE IF EXISTS `member_group_table`");
    }

    @Override // androidx.room.b1_2
    public final void c(x8.a_2 supportDatabase) {
    }

    @Override // androidx.room.b1_2
    public final void d(x8.a_2 supportDatabase) {
        this.database.internalInitInvalidationTracker(supportDatabase);
    }

    @Override // androidx.room.b1_2
    public final void e(x8.a_2 supportDatabase) {
    }

    @Override // androidx.room.b1_2
    public final void f(x8.a_2 supportDatabase) {
        pd.a_2.n(supportDatabase);
    }

    @Override // androidx.room.b1_2
    public final b1_2.a_2 g(x8.a_2 supportDatabase) {
        // The initial capacity of 28 equals the number of member_table columns put below. In each
        // entry the third argument is true exactly for the NOT NULL columns of the create
        // statement, and the fourth is 1 only for ID, the primary key, and 0 for every other
        // column.
        HashMap memberColumns = new HashMap(28);
        memberColumns.put("ID", new o_2.a_2("ID", "INTEGER", true, 1, null, 1));
        memberColumns.put("Name", new o_2.a_2("Name", "TEXT", false, 0, null, 1));
        memberColumns.put("Email", new o_2.a_2("Email", "TEXT", false, 0, null, 1));
        memberColumns.put("Phone", new o_2.a_2("Phone", "TEXT", false, 0, null, 1));
        memberColumns.put("ImageURL", new o_2.a_2("ImageURL", "TEXT", false, 0, null, 1));
        memberColumns.put("ImageURLMap", new o_2.a_2("ImageURLMap", "TEXT", false, 0, null, 1));
        memberColumns.put("ImageUpdated", new o_2.a_2("ImageUpdated", "INTEGER", true, 0, null, 1));
        memberColumns.put("State", new o_2.a_2("State", "TEXT", false, 0, null, 1));
        memberColumns.put("Role", new o_2.a_2("Role", "TEXT", false, 0, null, 1));
        memberColumns.put("Platform", new o_2.a_2("Platform", "TEXT", false, 0, null, 1));
        memberColumns.put("Lat", new o_2.a_2("Lat", "REAL", true, 0, null, 1));
        memberColumns.put("Lng", new o_2.a_2("Lng", "REAL", true, 0, null, 1));
        memberColumns.put("Accuracy", new o_2.a_2("Accuracy", "INTEGER", true, 0, null, 1));
        memberColumns.put("Updated", new o_2.a_2("Updated", "INTEGER", true, 0, null, 1));
        memberColumns.put("Received", new o_2.a_2("Received", "INTEGER", true, 0, null, 1));
        memberColumns.put("BatteryLevel", new o_2.a_2("BatteryLevel", "REAL", true, 0, null, 1));
        memberColumns.put("IsOffline", new o_2.a_2("IsOffline", "INTEGER", true, 0, null, 1));
        memberColumns.put("IsBackgroundRefreshDisabled", new o_2.a_2("IsBackgroundRefreshDisabled", "INTEGER", true, 0, null, 1));
        memberColumns.put("IsUninstalled", new o_2.a_2("IsUninstalled", "INTEGER", true, 0, null, 1));
        memberColumns.put("IsPushDisabled", new o_2.a_2("IsPushDisabled", "INTEGER", true, 0, null, 1));
        memberColumns.put("IsGeoServicesDisabled", new o_2.a_2("IsGeoServicesDisabled", "INTEGER", true, 0, null, 1));
        memberColumns.put("IsPreciseLocationDisabled", new o_2.a_2("IsPreciseLocationDisabled", "INTEGER", true, 0, null, 1));
        memberColumns.put("IsSignOut", new o_2.a_2("IsSignOut", "INTEGER", true, 0, null, 1));
        memberColumns.put("Address", new o_2.a_2("Address", "TEXT", false, 0, null, 1));
        memberColumns.put("Status", new o_2.a_2("Status", "INTEGER", true, 0, null, 1));
        memberColumns.put("RttStatus", new o_2.a_2("RttStatus", "INTEGER", true, 0, null, 1));
        memberColumns.put("Flights", new o_2.a_2("Flights", "TEXT", false, 0, null, 1));
        memberColumns.put("Flight", new o_2.a_2("Flight", "TEXT", false, 0, null, 1));
        o_2 memberTable = new o_2("member_table", memberColumns, new HashSet(0), new HashSet(0));
        o_2 memberTableFound = o_2.b_2.a(supportDatabase, "member_table");
        // On a member_table mismatch the method returns at once, so member_group_table is neither
        // read nor checked; the message names the table, its model class and both layouts.
        if (!memberTable.equals(memberTableFound)) {
            return new b1_2.a_2(false, "member_table(com.brilabex.garvivo.android.data.model.Member).\n Expected:\n" + memberTable + "\n Found:\n" + memberTableFound);
        }
        // There are 16 entries, one per member_group_table column. LastFamilyMembers,
        // LastFamilyLoc and LastZones are INTEGER but nullable (false), matching their lack of NOT
        // NULL in the create statement, while the TEXT columns MembersIds, Zones, MembersHashMap
        // and Messages are true.
        HashMap groupColumns = new HashMap(16);
        groupColumns.put("ID", new o_2.a_2("ID", "INTEGER", true, 1, null, 1));
        groupColumns.put("Name", new o_2.a_2("Name", "TEXT", false, 0, null, 1));
        groupColumns.put("Role", new o_2.a_2("Role", "TEXT", false, 0, null, 1));
        groupColumns.put("Code", new o_2.a_2("Code", "TEXT", false, 0, null, 1));
        groupColumns.put("LastFamilyMembers", new o_2.a_2("LastFamilyMembers", "INTEGER", false, 0, null, 1));
        groupColumns.put("LastFamilyLoc", new o_2.a_2("LastFamilyLoc", "INTEGER", false, 0, null, 1));
        groupColumns.put("LastZones", new o_2.a_2("LastZones", "INTEGER", false, 0, null, 1));
        groupColumns.put("MessageCount", new o_2.a_2("MessageCount", "INTEGER", true, 0, null, 1));
        groupColumns.put("LastUnreadMessage", new o_2.a_2("LastUnreadMessage", "TEXT", false, 0, null, 1));
        groupColumns.put("AnonymousInvites", new o_2.a_2("AnonymousInvites", "INTEGER", true, 0, null, 1));
        groupColumns.put("MembersIds", new o_2.a_2("MembersIds", "TEXT", true, 0, null, 1));
        groupColumns.put("IsActive", new o_2.a_2("IsActive", "INTEGER", true, 0, null, 1));
        groupColumns.put("Zones", new o_2.a_2("Zones", "TEXT", true, 0, null, 1));
        groupColumns.put("MembersHashMap", new o_2.a_2("MembersHashMap", "TEXT", true, 0, null, 1));
        groupColumns.put("Messages", new o_2.a_2("Messages", "TEXT", true, 0, null, 1));
        groupColumns.put("selectedMember", new o_2.a_2("selectedMember", "TEXT", false, 0, null, 1));
        o_2 groupTable = new o_2("member_group_table", groupColumns, new HashSet(0), new HashSet(0));
        o_2 groupTableFound = o_2.b_2.a(supportDatabase, "member_group_table");
        // This is the only path that returns true, and it is reached only when both tables matched
        // their expected layouts; it passes null where the failure paths pass a message.
        if (groupTable.equals(groupTableFound)) {
            return new b1_2.a_2(true, null);
        }
        return new b1_2.a_2(false, "member_group_table(com.brilabex.garvivo.android.data.model.MemberGroup).\n Expected:\n" + groupTable + "\n Found:\n" + groupTableFound);
    }
}
