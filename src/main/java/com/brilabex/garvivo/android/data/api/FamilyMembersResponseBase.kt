/*
 * Base for the update-user and remove-user responses, adding the FamilyMembers list and a
 * LastFamilyMembers number to ResponseBase's fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Member

abstract class FamilyMembersResponseBase : ResponseBase() {
    @SerializedName("FamilyMembers")
    var FamilyMembers: ArrayList<Member>? = null
    @SerializedName("LastFamilyMembers")
    var LastFamilyMembers: Long = 0
}
