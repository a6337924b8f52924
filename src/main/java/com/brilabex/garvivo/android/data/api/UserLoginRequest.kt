/*
 * Login request whose constructors each fill one sign-in variant: device token, email and
 * password, Facebook token, or name with phone and group code. Fields a constructor does not set
 * stay null, or 0 for updateName. With default Gson settings, those null fields are left out of
 * the JSON. Callers choose the variant by which constructor they call.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserLoginRequest : RequestBase {
    @SerializedName("Token")
    var token: String? = null

    @SerializedName("UDID")
    var udid: String? = null

    @SerializedName("Name")
    var name: String? = null

    /**
     * Int flag that is sent as a number. It stays 0 unless one of the name constructors sets it.
     */
    @SerializedName("UpdateName")
    var updateName: Int = 0

    @SerializedName("FacebookAccessToken")
    var facebookAccessToken: String? = null

    @SerializedName("Lang")
    var lang: String? = null

    @SerializedName("AirportsTimestamp")
    var airportsTimestamp: String? = null

    @SerializedName("Email")
    var email: String? = null

    @SerializedName("Password")
    var password: String? = null

    @SerializedName("Phone")
    var phone: String? = null

    @SerializedName("GroupCode")
    var groupCode: String? = null

    constructor()

    /**
     * Takes udid first and token second. The one-string overload below sets only the token.
     */
    constructor(udid: String?, token: String?) {
        this.udid = udid
        this.token = token
    }

    constructor(token: String?) {
        this.token = token
    }

    /**
     * Email and password login that also sends language, airports timestamp and udid.
     */
    constructor(email: String?, password: String?, lang: String?,
                airportsTimestamp: String?, udid: String?) {
        this.email = email
        this.password = password
        this.lang = lang
        this.airportsTimestamp = airportsTimestamp
        this.udid = udid
    }

    /**
     * Facebook login that sends the access token, language, airports timestamp and udid, with no
     * email or password.
     */
    constructor(facebookAccessToken: String?, lang: String?,
                airportsTimestamp: String?, udid: String?) {
        this.facebookAccessToken = facebookAccessToken
        this.lang = lang
        this.airportsTimestamp = airportsTimestamp
        this.udid = udid
    }

    /**
     * Name-based login with phone and group code. The caller passes updateName as given.
     */
    constructor(udid: String?, name: String?, phone: String?, groupCode: String?,
                airportsTimestamp: String?, updateName: Int) {
        this.udid = udid
        this.name = name
        this.phone = phone
        this.groupCode = groupCode
        this.airportsTimestamp = airportsTimestamp
        this.updateName = updateName
    }

    /**
     * Sends only the udid, the name and the updateName flag. The phone, group code and timestamp
     * stay null.
     */
    constructor(udid: String?, name: String?, updateName: Int) {
        this.udid = udid
        this.name = name
        this.updateName = updateName
    }
}
