/*
 * Carries the sign-up details for a registration call: name, email, phone, password, image,
 * airports timestamp and device UDID. Every field is nullable, and the no-arg constructor leaves
 * all of them null, while the seven-argument constructor copies each argument into the field of
 * the same name.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserRegisterRequest : RequestBase {

	@SerializedName("Name") var Name: String? = null
	@SerializedName("Email") var Email: String? = null
	@SerializedName("Phone") var Phone: String? = null
	@SerializedName("Password") var Password: String? = null
	@SerializedName("Image") var Image: String? = null
	@SerializedName("AirportsTimestamp") var AirportsTimestamp: String? = null
	@get:JvmName("getUdid") @set:JvmName("setUdid") @SerializedName("UDID") var UDID: String? = null

	constructor()

	constructor(
		name: String?,
		email: String?,
		phone: String?,
		password: String?,
		image: String?,
		airportsTimestamp: String?,
		udid: String?
	) {
		Name = name
		Email = email
		Phone = phone
		Password = password
		Image = image
		AirportsTimestamp = airportsTimestamp
		UDID = udid
	}
}
