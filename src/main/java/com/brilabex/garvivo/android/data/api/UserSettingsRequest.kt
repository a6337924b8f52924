/*
 * Pairs a user hash with a UserSettings object for a settings update; both stay null with the
 * no-arg constructor.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.UserSettings

class UserSettingsRequest : RequestBase {

	@SerializedName("UserHash") var UserHash: String? = null
	@SerializedName("Settings") var Settings: UserSettings? = null

	constructor()

	constructor(userHash: String?, settings: UserSettings?) {
		UserHash = userHash
		Settings = settings
	}
}
