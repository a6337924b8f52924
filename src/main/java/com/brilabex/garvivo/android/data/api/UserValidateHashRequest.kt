/*
 * Sends a stored user hash together with an airports timestamp for the validate-hash call; both
 * stay null with the no-arg constructor.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserValidateHashRequest : RequestBase {

	@SerializedName("UserHash") var UserHash: String? = null
	@SerializedName("AirportsTimestamp") var AirportsTimestamp: String? = null

	constructor()

	constructor(userHash: String?, airportsTimestamp: String?) {
		UserHash = userHash
		AirportsTimestamp = airportsTimestamp
	}
}
