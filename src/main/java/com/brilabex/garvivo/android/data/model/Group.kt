/*
 * Group record whose identity is only its ID, and which displays as its name.
 */
package com.brilabex.garvivo.android.data.model

data class Group(
    @JvmField var ID: Long = 0,
    @JvmField var Name: String? = null,
    @JvmField var Role: MemberRole? = null,
    @JvmField var Code: String? = null
) {
    fun log(): String {
        return "ID=$ID, Name=$Name, Role=$Role, Code=$Code"
    }

    override fun toString(): String {
        return Name ?: ""
    }

    /**
     * Two groups with the same ID are equal even when their name, role or code differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group) return false
        return ID == other.ID
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }
}
