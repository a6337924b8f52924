/*
 * Turns a MemberGroup into the sixteen placeholder values of an INSERT OR REPLACE into
 * member_group_table, so saving a group whose ID already has a row replaces that row. Plain fields
 * go in directly and the role goes in as its name through MemberGroupDaoImpl.roleToString. The
 * active flag is stored as 1 or 0. List, map and selected-member fields become strings through
 * converters held on the DAO passed in.
 */
package app.db.member;

import androidx.room.n_2;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import x8.c_2;

public final class MemberGroupInsertAdapter extends n_2 {
    public final MemberGroupDaoImpl dao;

    public MemberGroupInsertAdapter(MemberGroupDaoImpl dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `member_group_table` (`ID`,`Name`,`Role`,`Code`,`LastFamilyMembers`,`LastFamilyLoc`,`LastZones`,`MessageCount`,`LastUnreadMessage`,`AnonymousInvites`,`MembersIds`,`IsActive`,`Zones`,`MembersHashMap`,`Messages`,`selectedMember`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder numbers must follow the column order in b(). Adding a column means extending
     * both the SQL and this sequence in step.
     */
    @Override
    public final void a(c_2 statement, Object entity) {
        MemberGroup value = (MemberGroup) entity;
        statement.c(1, value.getID());
        // Each nullable field goes to g with only its index when it is null, and to j or c with
        // the value otherwise, so a null never reaches the value calls.
        if (value.getName() == null) {
            statement.g(2);
        } else {
            statement.j(2, value.getName());
        }
        if (value.getRole() == null) {
            statement.g(3);
        } else {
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
        // MessageCount and AnonymousInvites are written without a null check, unlike the nullable
        // counters above.
        statement.c(8, value.getMessageCount());
        if (value.getLastUnreadMessage() == null) {
            statement.g(9);
        } else {
            statement.j(9, value.getLastUnreadMessage());
        }
        statement.c(10, value.getAnonymousInvites());
        // The converted string is itself checked for null before use, following the same g-or-j
        // pattern as the plain fields.
        final String _tmp = dao.longListConverter.listToString(value.getMembersIds());
        if (_tmp == null) {
            statement.g(11);
        } else {
            statement.j(11, _tmp);
        }
        // true is stored as 1 and false as 0.
        statement.c(12, value.isActive() ? 1L : 0L);
        final String _tmp_1 = dao.zoneListConverter.listToString(value.getZones());
        if (_tmp_1 == null) {
            statement.g(13);
        } else {
            statement.j(13, _tmp_1);
        }
        // The map converter is a shared INSTANCE, not a field on the DAO.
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
    }
}
