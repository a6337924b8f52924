/*
 * Carries the user hash for a logout call; the no-arg constructor leaves it null.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserLogoutRequest : RequestBase {

	@SerializedName("UserHash") var UserHash: String? = null

	constructor()

	constructor(userHash: String?) {
		UserHash = userHash
	}
}
