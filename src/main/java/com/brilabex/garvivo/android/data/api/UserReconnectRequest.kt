/*
 * Carries the hash, user ID and group ID, all set once from the primary constructor.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserReconnectRequest(userHash: String?, userId: Long, groupId: Long) : RequestBase() {

	@SerializedName("UserHash") var UserHash: String? = userHash
	/**
	 * JvmName keeps the Java accessors as getUserId/setUserId while the JSON key stays UserID.
	 */
	@get:JvmName("getUserId") @set:JvmName("setUserId") @SerializedName("UserID") var UserID: Long = userId
	@get:JvmName("getGroupId") @set:JvmName("setGroupId") @SerializedName("GroupID") var GroupID: Long = groupId
}
