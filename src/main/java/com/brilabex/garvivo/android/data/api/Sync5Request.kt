/*
 * Batched sync body holding the user hash and a Long-keyed map of MemberGroup values, both set at
 * construction.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.MemberGroup
import java.util.HashMap

class Sync5Request(
    @SerializedName("UserHash") var userHash: String?,
    @SerializedName("Groups") var groups: HashMap<Long, MemberGroup>?
) : RequestBase()
