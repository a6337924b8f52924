package com.brilabex.garvivo.common.api;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every reply. Success or failure is read from Status, and on failure from ErrorCode and
 * the Error text.
 */
public class ResponseBase {
	public enum ResponseStatus {
		@SerializedName("OK") SUCCESS,
		@SerializedName("Error") ERROR
	}
	/**
	 * Gson matches the code strings below to constants. A code not listed here deserializes to
	 * null, not to an error.
	 */
	public enum ResponseError {
		@SerializedName("-1") CUSTOM_ERROR,// custom non server error
		@SerializedName("0") SERVER_ERROR,// server error
		@SerializedName("1") INVALID_OR_MISSING_PARAM,// invalid or missing param
		@SerializedName("2") NOT_ENOUGH_PERMISSIONS,// not enough permissions
		@SerializedName("3") INVALID_USER_HASH,// invalid user hash
		@SerializedName("4") UNKNOWN_EMAIL,// unknown e-mail
		@SerializedName("5") EMAIL_IN_USE,// e-mail is already in use
		@SerializedName("6") ALREADY_A_MEMBER,// already a member
		@SerializedName("7") NOT_A_MEMBER,// not a member
		@SerializedName("8") NOT_SUBSCRIBED,// not subscribed
	}

	/**
	 * Defaults to SUCCESS, so a reply that omits Status reads as success.
	 */
	public ResponseStatus Status = ResponseStatus.SUCCESS;
	public ResponseError ErrorCode;
	public String Error;

	public ResponseBase() {
	}

	public ResponseBase(ResponseStatus Status, ResponseError ErrorCode, String Error) {
		this.Status = Status;
		this.ErrorCode = ErrorCode;
		this.Error = Error;
	}

}
