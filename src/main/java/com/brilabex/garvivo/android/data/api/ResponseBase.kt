/*
 * Shared reply envelope extended by each response model here. Gson fills Status, ErrorCode and
 * Error into public @JvmField fields named after their JSON keys. Lowercase properties read and
 * write those same fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

open class ResponseBase {
    /**
     * Gson matches each constant by its string code, so an ErrorCode of "3" becomes
     * INVALID_USER_HASH, and an unrecognised code leaves errorCode null.
     */
    enum class ResponseError {
        @SerializedName("-1")
        CUSTOM_ERROR,
        @SerializedName("0")
        SERVER_ERROR,
        @SerializedName("1")
        INVALID_OR_MISSING_PARAM,
        @SerializedName("2")
        NOT_ENOUGH_PERMISSIONS,
        @SerializedName("3")
        INVALID_USER_HASH,
        @SerializedName("4")
        UNKNOWN_EMAIL,
        @SerializedName("5")
        EMAIL_IN_USE,
        @SerializedName("6")
        ALREADY_A_MEMBER,
        @SerializedName("7")
        NOT_A_MEMBER,
        @SerializedName("8")
        NOT_SUBSCRIBED
    }

    enum class ResponseStatus {
        @SerializedName("OK")
        SUCCESS,
        @SerializedName("Error")
        ERROR
    }

    @JvmField
    @SerializedName("Status")
    var Status = ResponseStatus.SUCCESS
    var status get() = Status; set(value) { Status = value }

    @JvmField
    @SerializedName("ErrorCode")
    var ErrorCode: ResponseError? = null
    var errorCode get() = ErrorCode; set(value) { ErrorCode = value }

    @JvmField
    @SerializedName("Error")
    var Error: String? = null
    var error get() = Error; set(value) { Error = value }

    /**
     * Gson calls this constructor through the subclasses' no-argument constructors, so status
     * starts as SUCCESS and stays that way when a reply has no Status key.
     */
    constructor() {
        status = ResponseStatus.SUCCESS
    }

    constructor(status: ResponseStatus, errorCode: ResponseError?, error: String?) {
        this.status = status
        this.errorCode = errorCode
        this.error = error
    }
}
