/*
 * Invite record whose acceptance is stored only in the mutable isAccepted flag. groupId is a
 * read-only alias of groupID, and accepted and resolved both read and write isAccepted.
 */
package com.brilabex.garvivo.android.trackybyphone.data

data class PseudoPendingInvite (
        val position: Int,
        val groupCode: String?,
        val groupID: Long,
        val groupName: String,
        val inviterName: String,
        val avatarUrl: String,
        var isAccepted: Boolean
    ) {
    val groupId: Long get() = groupID

    /** The invite has been accepted (the screens call it accepted or resolved). */
    var accepted: Boolean
        /**
         * Custom JVM names stop these accessors from clashing with isAccepted's own generated
         * setter, setAccepted.
         */
        @JvmName("acceptedOf") get() = isAccepted
        @JvmName("acceptedTo") set(value) { isAccepted = value }

    var resolved: Boolean
        get() = isAccepted
        set(value) { isAccepted = value }
}
