/*
 * Settings update pairing the user hash with a UserSettings object, stored as passed by the full
 * constructor.
 */
package com.brilabex.garvivo.common.api;

import com.brilabex.garvivo.common.model.UserSettings;

public class UserSettingsRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * User settings
	 */
	public UserSettings Settings;


	public UserSettingsRequest() {
	}

	public UserSettingsRequest(String userHash, UserSettings settings) {
		UserHash = userHash;
		Settings = settings;
	}

}
