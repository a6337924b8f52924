/*
 * Batched sync reply: a Long-keyed map of SyncResponse objects under Groups.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import java.util.HashMap

class Sync5Response : ResponseBase() {

    @SerializedName("Groups")
    var groups: HashMap<Long, SyncResponse>? = null
}
