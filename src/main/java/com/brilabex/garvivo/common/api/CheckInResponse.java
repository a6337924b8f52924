/*
 * Response type that adds nothing and only calls ResponseBase's constructor.
 */
package com.brilabex.garvivo.common.api;

public class CheckInResponse extends ResponseBase {

	public CheckInResponse() {
		super();
	}
}
