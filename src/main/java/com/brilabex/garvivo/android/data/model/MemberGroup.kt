/*
 * Holds one group's identity, counters, zones, messages and members. Members live in an
 * insertion-ordered map keyed by ID, and MembersIds is a parallel list that addMember extends
 * without duplicates. The copy constructors build a group from another MemberGroup, sharing its
 * zone list and member map, or from a Group, taking only identity fields. Nested converters turn
 * the ID list, member map and zone list into Gson JSON and back. The camel-case properties and
 * getX functions at the end read and write the same capitalized fields.
 */
package com.brilabex.garvivo.android.data.model

import app.ui.logError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import reporting.CrashReporter
import java.util.Collections

open class MemberGroup {

    var ID: Long = 0

    var Name: String? = ""

    var Role: MemberRole? = null

    var Code: String? = null

    var LastFamilyMembers: Long? = 0

    var LastFamilyLoc: Long? = 0

    var LastZones: Long? = 0

    var MessageCount: Int = 0

    var LastUnreadMessage: String? = null

    var AnonymousInvites: Int = 0

    /**
     * Never changed in place: addMember builds a new list and reassigns it, so a list handed out
     * earlier keeps its old contents.
     */
    var MembersIds = emptyList<Long>()

    /**
     * Stores the member under its own ID, replacing any entry already there, and appends the ID
     * only when it is missing. With MembersIds [5, 7], adding member 7 leaves the list unchanged,
     * while adding member 9 gives [5, 7, 9].
     */
    fun addMember(member: Member){
        MembersHashMap[member.ID] = member
        // MembersIds is a read-only List, so a mutable copy is built to append to.
        val origList = ArrayList<Long>()
        origList.addAll(MembersIds)
        if (!origList.contains(member.ID)) {
            origList.add(member.ID)
        }
        MembersIds = origList.toList()
    }

    /**
     * Adds member under an explicit key; logs an error when the key differs from the member's ID.
     */
    fun addMember(id: Long, member: Member){
        // On a mismatch the map key is id but MembersIds receives member.ID, so the two can
        // disagree. A later getMember(id) then logs its corruption message.
        if (id != member.ID) {
            logError("addMember ID mismatch! id=$id, member.ID=${member.ID}")
        }
        MembersHashMap[id] = member
        val origList = ArrayList<Long>()
        origList.addAll(MembersIds)
        if (!origList.contains(member.ID)) {
            origList.add(member.ID)
        }
        MembersIds = origList.toList()
    }

    var isActive = false

    var Zones = emptyList<Zone>()

    var Messages = emptyList<Message>()

    /**
     * LinkedHashMap keeps first-insertion order, so getMembers lists members in the order they
     * were first added. Putting an existing key again replaces the value without moving it.
     */
    var MembersHashMap = LinkedHashMap<Long, Member>()

    var selectedMember: Member? = null

    override fun toString(): String {
        return Name ?: ""
    }

    /**
     * Returns null for an unknown ID. When the stored member's own ID differs from the key, it
     * logs the mismatch but still returns that member.
     */
    fun getMember(id: Long): Member? {
        val member = MembersHashMap[id]
        if (member != null && member.ID != id) {
            logError("MembersHashMap CORRUPTION! Key $id maps to member with ID ${member.ID}")
        }
        return member
    }

    /**
     * Returns the map's live values view, not a copy: removing through it removes map entries, and
     * it reflects later addMember calls.
     */
    fun getMembers(): MutableCollection<Member> {
        return MembersHashMap.values
    }

    /**
     * Only ID and Name count, so two snapshots of one group with different counters or members
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MemberGroup) {
            return false
        }
        return other.ID == ID && other.Name == Name
    }

    /**
     * Adds the ID hash and the Name hash, with a null Name adding 0. Groups equal by ID and Name
     * therefore share a hash code.
     */
    override fun hashCode(): Int {
        var result = ID.hashCode()
        result += Name?.hashCode() ?: 0
        return result
    }

    fun log(): String {
        return "MemberGroup(ID=${this.ID}, Name=${this.Name}, Role=${this.Role}, Code=${this.Code}, LastFamilyMembers=${this.LastFamilyMembers}, LastFamilyLoc=${this.LastFamilyLoc}, LastZones=${this.LastZones}, MessageCount=${this.MessageCount}, LastUnreadMessage=${this.LastUnreadMessage}, AnonymousInvites=${this.AnonymousInvites}, membersIds=${this.MembersIds}, isActive=${this.isActive}, zones=${this.Zones}, membersHashMap=${this.MembersHashMap}, selectedMember=${this.selectedMember})"
    }

    /**
     * Copies the scalar fields by value but reuses the source's Zones list and member map objects,
     * so a member put into either group's map shows in both. MembersIds, Messages, isActive and
     * selectedMember keep their defaults.
     */
    constructor(group: MemberGroup) {
        Role = group.Role
        Code = group.Code
        ID = group.ID
        Name = group.Name
        LastFamilyLoc = group.LastFamilyLoc
        LastFamilyMembers = group.LastFamilyMembers
        LastZones = group.LastZones
        MessageCount = group.MessageCount
        LastUnreadMessage = group.LastUnreadMessage
        AnonymousInvites = group.AnonymousInvites
        try {
            Zones = group.Zones
        } catch (e: Exception) {
            CrashReporter.getInstance().log("ClassCastException Zones")
        }
        MembersHashMap = group.MembersHashMap
    }

    constructor() {}
    constructor(name: String) {
        Name = name
    }

    /**
     * Takes only Role, Code, ID and Name; counters, lists and the member map keep their defaults.
     */
    constructor(group: Group) {
        Role = group.Role
        Code = group.Code
        ID = group.ID
        Name = group.Name
    }

    /**
     * Stores a list of IDs as JSON array text; a null string reads back as an empty list.
     */
    class LongListTypeConverter {
        private val gson = Gson()

        fun listToString(someObjects: List<Long>): String {
            return gson.toJson(someObjects)
        }

        fun stringToList(data: String?): List<Long> {
            return if (data == null) {
                Collections.emptyList()
            } else {
                // The anonymous TypeToken subclass keeps the element type at runtime; without it
                // Gson would read the numbers as Double values.
                val listType = object : TypeToken<List<Long?>?>() {}.type
                gson.fromJson(data, listType)
            }
        }

    }

    /**
     * Unlike the list converters, a null map is written as an empty string, and each call makes a
     * new Gson instance. Gson writes the Long keys as string object keys and parses them back to
     * Long through the type token.
     */
    object MapTypeConverter {
        fun mapToString(value: LinkedHashMap<Long, Member>?): String {
            if (value == null) {
                return ""
            }
            return Gson().toJson(value)
        }
        fun stringToMap(value: String): LinkedHashMap<Long, Member> {
            return Gson().fromJson(value, object: TypeToken<LinkedHashMap<Long, Member>>(){}.type)
        }
    }

    /**
     * Same scheme as LongListTypeConverter, for zones: JSON array text, with null input read as an
     * empty list.
     */
    class ZoneListTypeConverter {
        private val gson = Gson()
        fun listToString(someObjects: List<Zone>): String {
            return gson.toJson(someObjects)
        }

        fun stringToList(data: String?): List<Zone> {
            return if (data == null) {
                Collections.emptyList()
            } else {
                val listType = object : TypeToken<List<Zone?>?>() {}.type
                gson.fromJson(data, listType)
            }
        }

    }

    // Kotlin callers read these fields as camel-case properties or as Java-style getters.
    var id: Long
        /**
         * Each accessor gets its own JVM name because otherwise, for example, Name's getter, the
         * name property's getter and the getName function below would all compile to getName.
         */
        @JvmName("idProperty") get() = ID
        @JvmName("idProperty") set(value) { ID = value }
    var name: String?
        @JvmName("nameProperty") get() = Name
        @JvmName("nameProperty") set(value) { Name = value }
    var role: MemberRole?
        @JvmName("roleProperty") get() = Role
        @JvmName("roleProperty") set(value) { Role = value }
    var code: String?
        @JvmName("codeProperty") get() = Code
        @JvmName("codeProperty") set(value) { Code = value }
    var lastFamilyMembers: Long?
        @JvmName("lastFamilyMembersProperty") get() = LastFamilyMembers
        @JvmName("lastFamilyMembersProperty") set(value) { LastFamilyMembers = value }
    var lastFamilyLoc: Long?
        @JvmName("lastFamilyLocProperty") get() = LastFamilyLoc
        @JvmName("lastFamilyLocProperty") set(value) { LastFamilyLoc = value }
    var lastZones: Long?
        @JvmName("lastZonesProperty") get() = LastZones
        @JvmName("lastZonesProperty") set(value) { LastZones = value }
    var messageCount: Int
        @JvmName("messageCountProperty") get() = MessageCount
        @JvmName("messageCountProperty") set(value) { MessageCount = value }
    var lastUnreadMessage: String?
        @JvmName("lastUnreadMessageProperty") get() = LastUnreadMessage
        @JvmName("lastUnreadMessageProperty") set(value) { LastUnreadMessage = value }
    var anonymousInvites: Int
        @JvmName("anonymousInvitesProperty") get() = AnonymousInvites
        @JvmName("anonymousInvitesProperty") set(value) { AnonymousInvites = value }
    var membersIds: List<Long>
        @JvmName("membersIdsProperty") get() = MembersIds
        @JvmName("membersIdsProperty") set(value) { MembersIds = value }
    var zones: List<Zone>
        @JvmName("zonesProperty") get() = Zones
        @JvmName("zonesProperty") set(value) { Zones = value }
    var messages: List<Message>
        @JvmName("messagesProperty") get() = Messages
        @JvmName("messagesProperty") set(value) { Messages = value }
    var membersHashMap: LinkedHashMap<Long, Member>
        @JvmName("membersHashMapProperty") get() = MembersHashMap
        @JvmName("membersHashMapProperty") set(value) { MembersHashMap = value }
    /** The members as a property, for Kotlin callers (the live view [getMembers] gives). */
    val members: MutableCollection<Member>
        @JvmName("membersProperty") get() = getMembers()
    /**
     * Plain getter functions, renamed getXOf on the JVM; each returns the field itself, so the
     * lists and map are the live objects.
     */
    @JvmName("getIDOf") fun getID(): Long = ID
    @JvmName("getNameOf") fun getName(): String? = Name
    @JvmName("getRoleOf") fun getRole(): MemberRole? = Role
    @JvmName("getCodeOf") fun getCode(): String? = Code
    @JvmName("getLastFamilyMembersOf") fun getLastFamilyMembers(): Long? = LastFamilyMembers
    @JvmName("getLastFamilyLocOf") fun getLastFamilyLoc(): Long? = LastFamilyLoc
    @JvmName("getLastZonesOf") fun getLastZones(): Long? = LastZones
    @JvmName("getMessageCountOf") fun getMessageCount(): Int = MessageCount
    @JvmName("getLastUnreadMessageOf") fun getLastUnreadMessage(): String? = LastUnreadMessage
    @JvmName("getAnonymousInvitesOf") fun getAnonymousInvites(): Int = AnonymousInvites
    @JvmName("getMembersIdsOf") fun getMembersIds(): List<Long> = MembersIds
    @JvmName("getZonesOf") fun getZones(): List<Zone> = Zones
    @JvmName("getMessagesOf") fun getMessages(): List<Message> = Messages
    @JvmName("getMembersHashMapOf") fun getMembersHashMap(): LinkedHashMap<Long, Member> = MembersHashMap
    @JvmName("getSelectedMemberOf") fun getSelectedMember(): Member? = selectedMember
    @JvmName("setSelectedMemberOf") fun setSelectedMember(member: Member?) { selectedMember = member }
    @JvmName("setActiveOf") fun setActive(active: Boolean) { isActive = active }
    @JvmName("setZonesOf") fun setZones(zones: List<Zone>) { Zones = zones }
    var active: Boolean
        @JvmName("activeProperty") get() = isActive
        @JvmName("activeProperty") set(value) { isActive = value }
    @JvmName("setLastFamilyMembersOf") fun setLastFamilyMembers(value: Long?) { LastFamilyMembers = value }
}
