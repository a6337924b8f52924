/*
 * Login request covering several sign-in forms, each filled by its own constructor: e-mail with
 * password, a Facebook access token, or a device identifier with a name. Fields a form does not
 * set stay null, and UpdateName stays 0.
 */
package com.brilabex.garvivo.common.api;

public class UserLoginRequest extends RequestBase {
	public String Email;
	public String Password;
	public String FacebookAccessToken;
	public String Lang;
	public String Name;
	public String Phone;
	public String GroupCode;
	public String AirportsTimestamp;
	public String UDID;
	public int UpdateName;

	public UserLoginRequest(String email, String password, String lang, String airportsTimestamp, String udid) {
		Email = email;
		Password = password;
		Lang = lang;
		AirportsTimestamp = airportsTimestamp;
		UDID = udid;
	}

	public UserLoginRequest(String facebookAccessToken, String lang, String airportsTimestamp, String udid) {
		FacebookAccessToken = facebookAccessToken;
		Lang = lang;
		AirportsTimestamp = airportsTimestamp;
		UDID = udid;
	}

	public UserLoginRequest() {

	}

	/**
	 * Device form that also carries a phone number, group code and airports timestamp.
	 */
	public UserLoginRequest(String UDID, String name, String phone, String groupCode, String airportsTimestamp, int updateName) {
		this.UDID = UDID;
		Name = name;
		Phone = phone;
		GroupCode = groupCode;
		AirportsTimestamp = airportsTimestamp;
		UpdateName = updateName;
	}

	/**
	 * Shorter device form: only UDID, name and UpdateName are set, and AirportsTimestamp stays
	 * null.
	 */
	public UserLoginRequest(String UDID, String name, int updateName) {
		this.UDID = UDID;
		Name = name;
		UpdateName = updateName;
	}
}
