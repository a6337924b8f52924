/*
 * Reply extending FamilyMembersResponseBase with an anonymous invite count that two Kotlin
 * properties share.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyAddUserResponse : FamilyMembersResponseBase() {

    @SerializedName("AnonymousInvites")
    var anonymousInvites: Int = 0

    /** The field's name as the server spells it. */
    var AnonymousInvites: Int
        /**
         * JvmName gives these accessors their own JVM names, so they do not clash with those of
         * anonymousInvites.
         */
        @JvmName("anonymousInvitesField") get() = anonymousInvites
        @JvmName("anonymousInvitesFieldTo") set(value) { anonymousInvites = value }
}
