/*
 * Implements GroupDao over a q0_2 database by handing each operation to DBUtil.performBlocking
 * together with a block object. Reads run read-only and outside a transaction; writes run writable
 * and inside one. The insert and update adapters built in the constructor take this DAO and read
 * its public converters while encoding a group. roleToString and stringToRole give the text form
 * of MemberRole that the Role column holds.
 */
package app.db.member;

import androidx.annotation.NonNull;
import androidx.room.q0_2;
import androidx.room.util.DBUtil;

import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;
import com.brilabex.garvivo.android.data.model.MemberRole;
import com.brilabex.garvivo.android.data.model.Message;

import java.util.List;

import kotlin.Unit;

import x8.c_2;

public final class MemberGroupDaoImpl implements GroupDao {
    public final MemberGroup.LongListTypeConverter longListConverter = new MemberGroup.LongListTypeConverter();
    public final MemberGroup.ZoneListTypeConverter zoneListConverter = new MemberGroup.ZoneListTypeConverter();
    public final Message.MessageListTypeConverter messageListConverter = new Message.MessageListTypeConverter();
    public final Member.MemberTypeConverter memberConverter = new Member.MemberTypeConverter();
    public final q0_2 __db;
    public final MemberGroupInsertAdapter groupInsertAdapter;
    public final MemberGroupUpdateAdapter groupUpdateAdapter;

    /**
     * __db is assigned before the adapters are created, and each adapter keeps a reference to this
     * DAO for its converters.
     */
    public MemberGroupDaoImpl(@NonNull q0_2 database) {
        __db = database;
        groupInsertAdapter = new MemberGroupInsertAdapter(this);
        new EntityDeleteAdapter(0);
        groupUpdateAdapter = new MemberGroupUpdateAdapter(this);
    }

    /**
     * Maps each MemberRole to its exact constant name, and stringToRole reverses the mapping:
     * CHILD is written as "CHILD" and read back as CHILD. A null role makes the switch throw
     * NullPointerException, which is why both adapters test for null first.
     */
    public static String roleToString(MemberGroupDaoImpl dao, MemberRole role) {
        switch (role) {
            case UNDEFINED:
                return "UNDEFINED";
            case CHILD:
                return "CHILD";
            case PARENT:
                return "PARENT";
            case ADMIN:
                return "ADMIN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + role);
        }
    }

    /**
     * Matching is case-sensitive: "child" or any unlisted text throws IllegalArgumentException
     * instead of returning a default, and a null value makes the switch throw
     * NullPointerException.
     */
    public static MemberRole stringToRole(String value) {
        switch (value) {
            case "PARENT":
                return MemberRole.PARENT;
            case "ADMIN":
                return MemberRole.ADMIN;
            case "CHILD":
                return MemberRole.CHILD;
            case "UNDEFINED":
                return MemberRole.UNDEFINED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<MemberGroup> getGroups() {
        // Loader kinds 0, 1 and 2 select the query behind getGroups, getAllGroups and
        // getActiveGroup. Each cast relies on its kind yielding the matching type.
        return (List<MemberGroup>) DBUtil.performBlocking(__db, true, false, new MemberGroupListLoader(this, 0));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<MemberGroup> getAllGroups() {
        return (List<MemberGroup>) DBUtil.performBlocking(__db, true, false, new MemberGroupListLoader(this, 1));
    }

    @Override
    public MemberGroup getActiveGroup() {
        return (MemberGroup) DBUtil.performBlocking(__db, true, false, new MemberGroupListLoader(this, 2));
    }

    @Override
    public MemberGroup getGroup(long id) {
        // Kind 0 of the by-ID loader is used together with the requested id.
        return (MemberGroup) DBUtil.performBlocking(__db, true, false, new MemberGroupByIdLoader(this, id, 0));
    }

    @Override
    public void insertAll(List<MemberGroup> groups) {
        // Each group gets its own performBlocking call and therefore its own transaction. An empty
        // list makes no database call. If one save throws, the groups before it stay stored and
        // the later ones are not attempted.
        for (MemberGroup group : groups) {
            DBUtil.performBlocking(__db, false, true, new MemberGroupSaver(this, group, 1));
        }
    }

    @Override
    public void update(MemberGroup group) {
        // Kind 0 here and kind 1 in insertAll are the only two saver kinds this DAO uses.
        DBUtil.performBlocking(__db, false, true, new MemberGroupSaver(this, group, 0));
    }

    @Override
    public void delete(long id) {
        // Uses the same SQL as EntityDeleteAdapter kind 0 but takes the bare id, so no MemberGroup
        // object is needed. An id that matches no row deletes nothing and raises no error.
        DBUtil.performBlocking(__db, false, true, connection -> {
            c_2 statement = connection.y0("DELETE FROM `member_group_table` WHERE `ID` = ?");
            try {
                statement.c(1, id);
                statement.v0();
            } finally {
                statement.close();
            }
            // The block has to return a value, so Unit.INSTANCE is returned because there is no
            // result.
            return Unit.INSTANCE;
        });
    }
}
