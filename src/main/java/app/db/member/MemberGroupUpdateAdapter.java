/*
 * Fills an UPDATE OR ABORT of member_group_table that rewrites all sixteen columns of the row
 * matched by ID. Fields are encoded the same way as in the insert adapter, with a seventeenth
 * placeholder for the WHERE clause. Because this is an update, a group whose ID has no row changes
 * nothing rather than being added. A constraint failure aborts the statement.
 */
package app.db.member;

import androidx.room.l_2;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import x8.c_2;

public final class MemberGroupUpdateAdapter extends l_2 {
    public final MemberGroupDaoImpl dao;

    public MemberGroupUpdateAdapter(MemberGroupDaoImpl dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `member_group_table` SET `ID` = ?,`Name` = ?,`Role` = ?,`Code` = ?,`LastFamilyMembers` = ?,`LastFamilyLoc` = ?,`LastZones` = ?,`MessageCount` = ?,`LastUnreadMessage` = ?,`AnonymousInvites` = ?,`MembersIds` = ?,`IsActive` = ?,`Zones` = ?,`MembersHashMap` = ?,`Messages` = ?,`selectedMember` = ? WHERE `ID` = ?";
    }

    /**
     * Placeholders 1 to 16 mirror MemberGroupInsertAdapter exactly, so a change to either column
     * list has to be made in both.
     */
    @Override
    public final void a(c_2 statement, Object entity) {
        MemberGroup value = (MemberGroup) entity;
        // ID also goes into the SET clause. It is the same value as placeholder 17, so the key of
        // the matched row stays the same.
        statement.c(1, value.getID());
        if (value.getName() == null) {
            statement.g(2);
        } else {
            statement.j(2, value.getName());
        }
        if (value.getRole() == null) {
            statement.g(3);
        } else {
            // Role is stored as its constant name so that MemberGroupDaoImpl.stringToRole can read
            // it back.
            statement.j(3, MemberGroupDaoImpl.roleToString(dao, value.getRole()));
        }
        if (value.getCode() == null) {
            statement.g(4);
        } else {
            statement.j(4, value.getCode());
        }
        if (value.getLastFamilyMembers() == null) {
            statement.g(5);
        } else {
            statement.c(5, value.getLastFamilyMembers());
        }
        if (value.getLastFamilyLoc() == null) {
            statement.g(6);
        } else {
            statement.c(6, value.getLastFamilyLoc());
        }
        if (value.getLastZones() == null) {
            statement.g(7);
        } else {
            statement.c(7, value.getLastZones());
        }
        statement.c(8, value.getMessageCount());
        if (value.getLastUnreadMessage() == null) {
            statement.g(9);
        } else {
            statement.j(9, value.getLastUnreadMessage());
        }
        statement.c(10, value.getAnonymousInvites());
        final String _tmp = dao.longListConverter.listToString(value.getMembersIds());
        if (_tmp == null) {
            statement.g(11);
        } else {
            statement.j(11, _tmp);
        }
        // true is stored as 1 and false as 0, the same as in the insert adapter.
        statement.c(12, value.isActive() ? 1L : 0L);
        final String _tmp_1 = dao.zoneListConverter.listToString(value.getZones());
        if (_tmp_1 == null) {
            statement.g(13);
        } else {
            statement.j(13, _tmp_1);
        }
        final String _tmp_2 = MemberGroup.MapTypeConverter.INSTANCE.mapToString(value.getMembersHashMap());
        if (_tmp_2 == null) {
            statement.g(14);
        } else {
            statement.j(14, _tmp_2);
        }
        final String _tmp_3 = dao.messageListConverter.listToString(value.getMessages());
        if (_tmp_3 == null) {
            statement.g(15);
        } else {
            statement.j(15, _tmp_3);
        }
        final String _tmp_4 = dao.memberConverter.recipeToString(value.getSelectedMember());
        if (_tmp_4 == null) {
            statement.g(16);
        } else {
            statement.j(16, _tmp_4);
        }
        // Placeholder 17 fills the WHERE clause with the group's ID, which selects the row to
        // rewrite.
        statement.c(17, value.getID());
    }
}
