/*
 * Sign-up request with name, e-mail, phone, password, image, airports timestamp and device ID.
 */
package com.brilabex.garvivo.common.api;

public class UserRegisterRequest extends RequestBase {
	public String Email;
	public String Password;
	public String Name;
	public String Phone;
	public String Image;
	public String AirportsTimestamp;
	public String UDID;

	public UserRegisterRequest() { }

	/**
	 * Argument order differs from field order: name comes first, then e-mail, phone and password,
	 * so callers must match positions with care.
	 */
	public UserRegisterRequest(String name, String email, String phone, String password, String image, String airportsTimestamp, String UDID) {
		Name = name;
		Email = email;
		Phone = phone;
		Password = password;
		Image = image;
		AirportsTimestamp = airportsTimestamp;
		this.UDID = UDID;
	}
}
