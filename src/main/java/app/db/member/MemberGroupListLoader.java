/*
 * Maps rows of member_group_table to MemberGroup objects, with the query chosen by the type fixed
 * at construction. Types 0 and 1 select every row and return an ArrayList holding one group per
 * row, which is empty when the table has none. Any other type selects rows whose IsActive equals 1
 * and returns only the first as a MemberGroup, or null. In each branch, invoke casts its argument
 * to the a_2 database object, looks up column positions by name, maps the current row field by
 * field with the repository's converters, and calls close() on the statement in a finally block.
 * The return type differs by branch, so callers must know which type they built.
 */
package app.db.member;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import sh.g_2;
import x8.a_2;
import x8.c_2;

/**
 * Function1 over the a_2 database object. It takes no ID, because its queries either have no
 * parameter or bind a constant.
 */
public final class MemberGroupListLoader implements Function1 {
    /**
     * 0 and 1 return a list of every group; any other value returns a single active group or null.
     */
    public final int type;
    /**
     * Used only for its converter fields; stringToRole is reached statically.
     */
    public final MemberGroupDaoImpl repository;

    public MemberGroupListLoader(MemberGroupDaoImpl memberGroupDaoImpl, int type) {
        this.type = type;
        this.repository = memberGroupDaoImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Set only by the default branch. The list branches return their ArrayList directly.
        Object result;
        switch (this.type) {
            case 0: {
                a_2 supportDatabase = (a_2) obj;
                MemberGroupDaoImpl memberGroupDaoImpl = this.repository;
                // No WHERE clause and no placeholder, so nothing is bound before the column
                // lookups.
                c_2 statement = supportDatabase.y0("SELECT * FROM member_group_table");
                // The finally block calls close() whether the loop finishes or a converter throws
                // part-way. In the second case the partly filled list is never returned.
                try {
                    // Positions are resolved once, before the loop, and reused for every row
                    // rather than looked up per row.
                    int idIndex = g_2.t(statement, "ID");
                    int nameIndex = g_2.t(statement, "Name");
                    int roleIndex = g_2.t(statement, "Role");
                    int codeIndex = g_2.t(statement, "Code");
                    int lastFamilyMembersIndex = g_2.t(statement, "LastFamilyMembers");
                    int lastFamilyLocIndex = g_2.t(statement, "LastFamilyLoc");
                    int lastZonesIndex = g_2.t(statement, "LastZones");
                    int messageCountIndex = g_2.t(statement, "MessageCount");
                    int lastUnreadMessageIndex = g_2.t(statement, "LastUnreadMessage");
                    int anonymousInvitesIndex = g_2.t(statement, "AnonymousInvites");
                    int membersIdsIndex = g_2.t(statement, "MembersIds");
                    int isActiveIndex = g_2.t(statement, "IsActive");
                    int zonesIndex = g_2.t(statement, "Zones");
                    int membersHashMapIndex = g_2.t(statement, "MembersHashMap");
                    int messagesIndex = g_2.t(statement, "Messages");
                    int selectedMemberIndex = g_2.t(statement, "selectedMember");
                    // The list is created before the first v0 call, so a table with no rows yields
                    // an empty list, never null.
                    ArrayList arrayList = new ArrayList();
                    // v0 is called until it returns false, and each true result adds exactly one
                    // new MemberGroup. Three rows therefore give a list of three.
                    while (statement.v0()) {
                        // A fresh object per row keeps the entries independent. Reusing one
                        // instance would leave every entry pointing at the same object, holding
                        // the last row's values.
                        MemberGroup memberGroup = new MemberGroup();
                        memberGroup.setID(statement.getLong(idIndex));
                        memberGroup.setName(statement.isNull(nameIndex) ? null : statement.e0(nameIndex));
                        // Role is parsed by the static stringToRole only for non-NULL text.
                        memberGroup.setRole(statement.isNull(roleIndex) ? null : MemberGroupDaoImpl.stringToRole(statement.e0(roleIndex)));
                        memberGroup.setCode(statement.isNull(codeIndex) ? null : statement.e0(codeIndex));
                        memberGroup.setLastFamilyMembers(statement.isNull(lastFamilyMembersIndex) ? null : Long.valueOf(statement.getLong(lastFamilyMembersIndex)));
                        memberGroup.setLastFamilyLoc(statement.isNull(lastFamilyLocIndex) ? null : Long.valueOf(statement.getLong(lastFamilyLocIndex)));
                        memberGroup.setLastZones(statement.isNull(lastZonesIndex) ? null : Long.valueOf(statement.getLong(lastZonesIndex)));
                        // MessageCount and AnonymousInvites have no isNull check and are narrowed
                        // to int, so only the low 32 bits of the stored value survive.
                        memberGroup.setMessageCount((int) statement.getLong(messageCountIndex));
                        memberGroup.setLastUnreadMessage(statement.isNull(lastUnreadMessageIndex) ? null : statement.e0(lastUnreadMessageIndex));
                        memberGroup.setAnonymousInvites((int) statement.getLong(anonymousInvitesIndex));
                        // Each converter receives null for a NULL column, so the converter decides
                        // what an absent list or map becomes.
                        memberGroup.setMembersIds(memberGroupDaoImpl.longListConverter.stringToList(statement.isNull(membersIdsIndex) ? null : statement.e0(membersIdsIndex)));
                        // A stored 1 gives true and a 0 gives false.
                        memberGroup.setActive(((int) statement.getLong(isActiveIndex)) != 0);
                        memberGroup.setZones(memberGroupDaoImpl.zoneListConverter.stringToList(statement.isNull(zonesIndex) ? null : statement.e0(zonesIndex)));
                        memberGroup.setMembersHashMap(MemberGroup.MapTypeConverter.INSTANCE.stringToMap(statement.isNull(membersHashMapIndex) ? null : statement.e0(membersHashMapIndex)));
                        memberGroup.setMessages(memberGroupDaoImpl.messageListConverter.stringToList(statement.isNull(messagesIndex) ? null : statement.e0(messagesIndex)));
                        memberGroup.setSelectedMember(memberGroupDaoImpl.memberConverter.stringToRecipe(statement.isNull(selectedMemberIndex) ? null : statement.e0(selectedMemberIndex)));
                        arrayList.add(memberGroup);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            // Type 1 runs the same SQL and mapping as type 0 and returns the same kind of list. A
            // column change must be made in every branch of this switch.
            case 1: {
                a_2 supportDatabase = (a_2) obj;
                MemberGroupDaoImpl memberGroupDaoImpl = this.repository;
                c_2 statement = supportDatabase.y0("SELECT * FROM member_group_table");
                try {
                    int idIndex = g_2.t(statement, "ID");
                    int nameIndex = g_2.t(statement, "Name");
                    int roleIndex = g_2.t(statement, "Role");
                    int codeIndex = g_2.t(statement, "Code");
                    int lastFamilyMembersIndex = g_2.t(statement, "LastFamilyMembers");
                    int lastFamilyLocIndex = g_2.t(statement, "LastFamilyLoc");
                    int lastZonesIndex = g_2.t(statement, "LastZones");
                    int messageCountIndex = g_2.t(statement, "MessageCount");
                    int lastUnreadMessageIndex = g_2.t(statement, "LastUnreadMessage");
                    int anonymousInvitesIndex = g_2.t(statement, "AnonymousInvites");
                    int membersIdsIndex = g_2.t(statement, "MembersIds");
                    int isActiveIndex = g_2.t(statement, "IsActive");
                    int zonesIndex = g_2.t(statement, "Zones");
                    int membersHashMapIndex = g_2.t(statement, "MembersHashMap");
                    int messagesIndex = g_2.t(statement, "Messages");
                    int selectedMemberIndex = g_2.t(statement, "selectedMember");
                    ArrayList arrayList = new ArrayList();
                    while (statement.v0()) {
                        MemberGroup memberGroup = new MemberGroup();
                        memberGroup.setID(statement.getLong(idIndex));
                        memberGroup.setName(statement.isNull(nameIndex) ? null : statement.e0(nameIndex));
                        memberGroup.setRole(statement.isNull(roleIndex) ? null : MemberGroupDaoImpl.stringToRole(statement.e0(roleIndex)));
                        memberGroup.setCode(statement.isNull(codeIndex) ? null : statement.e0(codeIndex));
                        memberGroup.setLastFamilyMembers(statement.isNull(lastFamilyMembersIndex) ? null : Long.valueOf(statement.getLong(lastFamilyMembersIndex)));
                        memberGroup.setLastFamilyLoc(statement.isNull(lastFamilyLocIndex) ? null : Long.valueOf(statement.getLong(lastFamilyLocIndex)));
                        memberGroup.setLastZones(statement.isNull(lastZonesIndex) ? null : Long.valueOf(statement.getLong(lastZonesIndex)));
                        memberGroup.setMessageCount((int) statement.getLong(messageCountIndex));
                        memberGroup.setLastUnreadMessage(statement.isNull(lastUnreadMessageIndex) ? null : statement.e0(lastUnreadMessageIndex));
                        memberGroup.setAnonymousInvites((int) statement.getLong(anonymousInvitesIndex));
                        memberGroup.setMembersIds(memberGroupDaoImpl.longListConverter.stringToList(statement.isNull(membersIdsIndex) ? null : statement.e0(membersIdsIndex)));
                        memberGroup.setActive(((int) statement.getLong(isActiveIndex)) != 0);
                        memberGroup.setZones(memberGroupDaoImpl.zoneListConverter.stringToList(statement.isNull(zonesIndex) ? null : statement.e0(zonesIndex)));
                        memberGroup.setMembersHashMap(MemberGroup.MapTypeConverter.INSTANCE.stringToMap(statement.isNull(membersHashMapIndex) ? null : statement.e0(membersHashMapIndex)));
                        memberGroup.setMessages(memberGroupDaoImpl.messageListConverter.stringToList(statement.isNull(messagesIndex) ? null : statement.e0(messagesIndex)));
                        memberGroup.setSelectedMember(memberGroupDaoImpl.memberConverter.stringToRecipe(statement.isNull(selectedMemberIndex) ? null : statement.e0(selectedMemberIndex)));
                        arrayList.add(memberGroup);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            // Every type other than 0 and 1 reaches this branch.
            default: {
                a_2 supportDatabase = (a_2) obj;
                MemberGroupDaoImpl memberGroupDaoImpl = this.repository;
                // One ? placeholder, bound just below to the constant 1L, so only rows whose
                // IsActive equals 1 match. A row storing 2 is not selected, even though the
                // mapping would read it as active.
                c_2 statement = supportDatabase.y0("SELECT * FROM member_group_table WHERE IsActive == ?");
                try {
                    // The bound value is a constant rather than a field, so every instance that
                    // reaches this branch asks for the same rows.
                    statement.c(1, 1L);
                    int idIndex = g_2.t(statement, "ID");
                    int nameIndex = g_2.t(statement, "Name");
                    int roleIndex = g_2.t(statement, "Role");
                    int codeIndex = g_2.t(statement, "Code");
                    int lastFamilyMembersIndex = g_2.t(statement, "LastFamilyMembers");
                    int lastFamilyLocIndex = g_2.t(statement, "LastFamilyLoc");
                    int lastZonesIndex = g_2.t(statement, "LastZones");
                    int messageCountIndex = g_2.t(statement, "MessageCount");
                    int lastUnreadMessageIndex = g_2.t(statement, "LastUnreadMessage");
                    int anonymousInvitesIndex = g_2.t(statement, "AnonymousInvites");
                    int membersIdsIndex = g_2.t(statement, "MembersIds");
                    int isActiveIndex = g_2.t(statement, "IsActive");
                    int zonesIndex = g_2.t(statement, "Zones");
                    int membersHashMapIndex = g_2.t(statement, "MembersHashMap");
                    int messagesIndex = g_2.t(statement, "Messages");
                    int selectedMemberIndex = g_2.t(statement, "selectedMember");
                    // if, not while, so at most one group is returned even when several are
                    // active. With no ORDER BY, the SQL does not fix which matching row comes
                    // first; no match gives null.
                    if (statement.v0()) {
                        MemberGroup memberGroup = new MemberGroup();
                        memberGroup.setID(statement.getLong(idIndex));
                        memberGroup.setName(statement.isNull(nameIndex) ? null : statement.e0(nameIndex));
                        memberGroup.setRole(statement.isNull(roleIndex) ? null : MemberGroupDaoImpl.stringToRole(statement.e0(roleIndex)));
                        memberGroup.setCode(statement.isNull(codeIndex) ? null : statement.e0(codeIndex));
                        memberGroup.setLastFamilyMembers(statement.isNull(lastFamilyMembersIndex) ? null : Long.valueOf(statement.getLong(lastFamilyMembersIndex)));
                        memberGroup.setLastFamilyLoc(statement.isNull(lastFamilyLocIndex) ? null : Long.valueOf(statement.getLong(lastFamilyLocIndex)));
                        memberGroup.setLastZones(statement.isNull(lastZonesIndex) ? null : Long.valueOf(statement.getLong(lastZonesIndex)));
                        memberGroup.setMessageCount((int) statement.getLong(messageCountIndex));
                        memberGroup.setLastUnreadMessage(statement.isNull(lastUnreadMessageIndex) ? null : statement.e0(lastUnreadMessageIndex));
                        memberGroup.setAnonymousInvites((int) statement.getLong(anonymousInvitesIndex));
                        memberGroup.setMembersIds(memberGroupDaoImpl.longListConverter.stringToList(statement.isNull(membersIdsIndex) ? null : statement.e0(membersIdsIndex)));
                        // Always true for rows this query returns, since the WHERE clause already
                        // required IsActive == 1.
                        memberGroup.setActive(((int) statement.getLong(isActiveIndex)) != 0);
                        memberGroup.setZones(memberGroupDaoImpl.zoneListConverter.stringToList(statement.isNull(zonesIndex) ? null : statement.e0(zonesIndex)));
                        memberGroup.setMembersHashMap(MemberGroup.MapTypeConverter.INSTANCE.stringToMap(statement.isNull(membersHashMapIndex) ? null : statement.e0(membersHashMapIndex)));
                        memberGroup.setMessages(memberGroupDaoImpl.messageListConverter.stringToList(statement.isNull(messagesIndex) ? null : statement.e0(messagesIndex)));
                        memberGroup.setSelectedMember(memberGroupDaoImpl.memberConverter.stringToRecipe(statement.isNull(selectedMemberIndex) ? null : statement.e0(selectedMemberIndex)));
                        result = memberGroup;
                    } else {
                        result = null;
                    }
                    // Returning inside try still runs close() in the finally block before the
                    // caller receives the group.
                    return result;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
