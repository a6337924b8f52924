/*
 * Fills a prepared UPDATE on member_table from one Member. b supplies SQL with 29 placeholders,
 * and a fills them in column order. A nullable text field that is null goes to g with only its
 * index; otherwise j gets the index and the text. Enums pass through the DAO's static name helpers
 * and the flight fields through its converters. Placeholder 29 repeats the ID for the WHERE
 * clause, so the row changed is the one whose ID equals the member's.
 */
package app.db.member;

import androidx.room.l_2;

import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.MemberState;

public final class MemberUpdateAdapter extends l_2 {
    public final MemberDaoImpl dao;

    public MemberUpdateAdapter(MemberDaoImpl dao) {
        this.dao = dao;
    }

    /**
     * The entity arrives as Object and is cast to Member, so any other type fails here with
     * ClassCastException before anything is bound.
     */
    @Override
    public final void a(x8.c_2 statement, Object entity) {
        Member member = (Member) entity;
        statement.c(1, member.getID());
        String name = member.getName();
        // This null test repeats for every nullable text column: null goes to g with only the
        // index, and any other value goes to j with index and text.
        if (name == null) {
            statement.g(2);
        } else {
            statement.j(2, name);
        }
        String email = member.getEmail();
        if (email == null) {
            statement.g(3);
        } else {
            statement.j(3, email);
        }
        String phone = member.getPhone();
        if (phone == null) {
            statement.g(4);
        } else {
            statement.j(4, phone);
        }
        String imageURL = member.getImageURL();
        if (imageURL == null) {
            statement.g(5);
        } else {
            statement.j(5, imageURL);
        }
        String imageURLMap = member.getImageURLMap();
        if (imageURLMap == null) {
            statement.g(6);
        } else {
            statement.j(6, imageURLMap);
        }
        statement.c(7, member.getImageUpdated());
        MemberState state = member.getState();
        // The DAO is read once here and reused for both enum helpers and both converters below.
        MemberDaoImpl memberDaoImpl = this.dao;
        if (state == null) {
            statement.g(8);
        } else {
            statement.j(8, MemberDaoImpl.stateToString(memberDaoImpl, state));
        }
        MemberRole role = member.getRole();
        if (role == null) {
            statement.g(9);
        } else {
            statement.j(9, MemberDaoImpl.roleToString(memberDaoImpl, role));
        }
        String platform = member.getPlatform();
        if (platform == null) {
            statement.g(10);
        } else {
            statement.j(10, platform);
        }
        // Unlike c, the d calls take the value first and the index second.
        statement.d(member.getLat(), 11);
        statement.d(member.getLng(), 12);
        statement.c(13, member.getAccuracy());
        statement.c(14, member.getUpdated());
        statement.c(15, member.getReceived());
        statement.d(member.getBatteryLevel(), 16);
        // Booleans are stored as 1 or 0, so an offline member puts 1 at index 17.
        statement.c(17, (long) (member.getIsOffline() ? 1 : 0));
        statement.c(18, (long) (member.getIsBackgroundRefreshDisabled() ? 1 : 0));
        statement.c(19, (long) (member.getIsUninstalled() ? 1 : 0));
        statement.c(20, (long) (member.getIsPushDisabled() ? 1 : 0));
        statement.c(21, (long) (member.getIsGeoServicesDisabled() ? 1 : 0));
        statement.c(22, (long) (member.getIsPreciseLocationDisabled() ? 1 : 0));
        statement.c(23, (long) (member.getIsSignOut() ? 1 : 0));
        String address = member.getAddress();
        if (address == null) {
            statement.g(24);
        } else {
            statement.j(24, address);
        }
        statement.c(25, member.getStatus());
        statement.c(26, member.getRttStatus());
        // The converter's text goes to index 27. If the converter returns null, the column goes to
        // g like the other nullable fields.
        String listToString = memberDaoImpl.flightListConverter.listToString(member.getFlights());
        if (listToString == null) {
            statement.g(27);
        } else {
            statement.j(27, listToString);
        }
        String recipeToString = memberDaoImpl.flightConverter.recipeToString(member.getFlight());
        if (recipeToString == null) {
            statement.g(28);
        } else {
            statement.j(28, recipeToString);
        }
        // This is the same ID as index 1, so the SET leaves the key unchanged and the WHERE
        // selects that row.
        statement.c(29, member.getID());
    }

    @Override
    public final String b() {
        // OR ABORT is SQLite's conflict clause: a constraint violation stops this statement and
        // undoes its changes.
        return "UPDATE OR ABORT `member_table` SET `ID` = ?,`Name` = ?,`Email` = ?,`Phone` = ?,`ImageURL` = ?,`ImageURLMap` = ?,`ImageUpdated` = ?,`State` = ?,`Role` = ?,`Platform` = ?,`Lat` = ?,`Lng` = ?,`Accuracy` = ?,`Updated` = ?,`Received` = ?,`BatteryLevel` = ?,`IsOffline` = ?,`IsBackgroundRefreshDisabled` = ?,`IsUninstalled` = ?,`IsPushDisabled` = ?,`IsGeoServicesDisabled` = ?,`IsPreciseLocationDisabled` = ?,`IsSignOut` = ?,`Address` = ?,`Status` = ?,`RttStatus` = ?,`Flights` = ?,`Flight` = ? WHERE `ID` = ?";
    }
}
