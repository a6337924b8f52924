/*
 * Loads one member group by its ID. invoke receives the database object, runs a parameterised
 * SELECT on member_group_table, and turns the first result row into a MemberGroup, or returns null
 * when v0 reports no row. The repository supplies the converters that rebuild the list, message
 * and member fields from stored text, and MemberGroupDaoImpl supplies the static role parser. The
 * group ID and the branch selector are fixed at construction, so one instance always queries for
 * the same ID. Both branches of the switch perform the same steps.
 */
package app.db.member;

import com.brilabex.garvivo.android.data.model.MemberGroup;

import kotlin.jvm.functions.Function1;

import sh.g_2;
import x8.a_2;
import x8.c_2;

/**
 * Function1 that takes the database object passed to invoke and returns a MemberGroup or null.
 * Instances are built with the DAO, an ID and a selector value.
 */
public final class MemberGroupByIdLoader implements Function1 {
    /**
     * Branch selector read by invoke. 0 picks the first case and any other value picks the default
     * case; both run the same query.
     */
    public final int type;
    public final MemberGroupDaoImpl repository;
    /**
     * Bound as the single ? parameter. An ID with no matching row makes invoke return null rather
     * than throw.
     */
    public final long groupId;

    public MemberGroupByIdLoader(MemberGroupDaoImpl memberGroupDaoImpl, long groupId, int type) {
        this.type = type;
        this.repository = memberGroupDaoImpl;
        this.groupId = groupId;
    }

    /**
     * obj must be the a_2 database object. Any other type fails the cast with ClassCastException
     * before the query is prepared.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.type) {
            case 0: {
                a_2 supportDatabase = (a_2) obj;
                long id = this.groupId;
                MemberGroupDaoImpl memberGroupDaoImpl = this.repository;
                // The SQL has exactly one ? placeholder, and c(1, id) on the next line is given
                // the group ID for it.
                c_2 statement = supportDatabase.y0("SELECT * FROM member_group_table WHERE ID == ?");
                // The try begins right after y0, so the finally block calls close() on every exit
                // from here, including an exception thrown by a converter.
                try {
                    statement.c(1, id);
                    // Each column position is looked up by name once, before v0 is called, and
                    // then reused for every read. Adding a field to the mapping needs a matching
                    // lookup here.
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
                    // v0 is called only once, so only the first row is mapped even if several rows
                    // share the ID.
                    if (statement.v0()) {
                        MemberGroup memberGroup = new MemberGroup();
                        memberGroup.setID(statement.getLong(idIndex));
                        // Nullable text columns are tested with isNull first, so a SQL NULL
                        // becomes a Java null and is never passed to e0.
                        memberGroup.setName(statement.isNull(nameIndex) ? null : statement.e0(nameIndex));
                        // Role text goes through the static stringToRole only when it is present;
                        // a NULL role stays null.
                        memberGroup.setRole(statement.isNull(roleIndex) ? null : MemberGroupDaoImpl.stringToRole(statement.e0(roleIndex)));
                        memberGroup.setCode(statement.isNull(codeIndex) ? null : statement.e0(codeIndex));
                        // Boxing with Long.valueOf after the isNull test keeps a NULL column
                        // distinguishable from a stored 0.
                        memberGroup.setLastFamilyMembers(statement.isNull(lastFamilyMembersIndex) ? null : Long.valueOf(statement.getLong(lastFamilyMembersIndex)));
                        memberGroup.setLastFamilyLoc(statement.isNull(lastFamilyLocIndex) ? null : Long.valueOf(statement.getLong(lastFamilyLocIndex)));
                        memberGroup.setLastZones(statement.isNull(lastZonesIndex) ? null : Long.valueOf(statement.getLong(lastZonesIndex)));
                        // MessageCount and AnonymousInvites are read without an isNull test and
                        // narrowed from long to int. A stored 4294967297 (2^32 + 1) would become
                        // 1.
                        memberGroup.setMessageCount((int) statement.getLong(messageCountIndex));
                        memberGroup.setLastUnreadMessage(statement.isNull(lastUnreadMessageIndex) ? null : statement.e0(lastUnreadMessageIndex));
                        memberGroup.setAnonymousInvites((int) statement.getLong(anonymousInvitesIndex));
                        // The converter receives null when the column is NULL, so
                        // longListConverter, not this code, decides what an absent list becomes.
                        memberGroup.setMembersIds(memberGroupDaoImpl.longListConverter.stringToList(statement.isNull(membersIdsIndex) ? null : statement.e0(membersIdsIndex)));
                        // The stored integer is narrowed to int and compared with 0. A 1 gives
                        // true, a 0 gives false, and any value whose low 32 bits are nonzero also
                        // gives true.
                        memberGroup.setActive(((int) statement.getLong(isActiveIndex)) != 0);
                        memberGroup.setZones(memberGroupDaoImpl.zoneListConverter.stringToList(statement.isNull(zonesIndex) ? null : statement.e0(zonesIndex)));
                        // Unlike the other converted columns, the members map goes through the
                        // shared MapTypeConverter.INSTANCE rather than a converter held by the
                        // repository.
                        memberGroup.setMembersHashMap(MemberGroup.MapTypeConverter.INSTANCE.stringToMap(statement.isNull(membersHashMapIndex) ? null : statement.e0(membersHashMapIndex)));
                        memberGroup.setMessages(memberGroupDaoImpl.messageListConverter.stringToList(statement.isNull(messagesIndex) ? null : statement.e0(messagesIndex)));
                        memberGroup.setSelectedMember(memberGroupDaoImpl.memberConverter.stringToRecipe(statement.isNull(selectedMemberIndex) ? null : statement.e0(selectedMemberIndex)));
                        result = memberGroup;
                    } else {
                        result = null;
                    }
                    // Returning inside try still runs the finally block, so close() happens after
                    // the group has been fully built.
                    return result;
                } finally {
                    statement.close();
                }
            }
            // Every type other than 0 lands here and repeats the steps of case 0 line for line, so
            // any change to the column mapping must be made in both branches.
            default: {
                a_2 supportDatabase = (a_2) obj;
                long id = this.groupId;
                MemberGroupDaoImpl memberGroupDaoImpl = this.repository;
                c_2 statement = supportDatabase.y0("SELECT * FROM member_group_table WHERE ID == ?");
                try {
                    statement.c(1, id);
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
                        memberGroup.setActive(((int) statement.getLong(isActiveIndex)) != 0);
                        memberGroup.setZones(memberGroupDaoImpl.zoneListConverter.stringToList(statement.isNull(zonesIndex) ? null : statement.e0(zonesIndex)));
                        memberGroup.setMembersHashMap(MemberGroup.MapTypeConverter.INSTANCE.stringToMap(statement.isNull(membersHashMapIndex) ? null : statement.e0(membersHashMapIndex)));
                        memberGroup.setMessages(memberGroupDaoImpl.messageListConverter.stringToList(statement.isNull(messagesIndex) ? null : statement.e0(messagesIndex)));
                        memberGroup.setSelectedMember(memberGroupDaoImpl.memberConverter.stringToRecipe(statement.isNull(selectedMemberIndex) ? null : statement.e0(selectedMemberIndex)));
                        result = memberGroup;
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
