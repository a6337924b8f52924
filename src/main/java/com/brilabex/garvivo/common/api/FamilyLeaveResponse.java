/*
 * Response adding nothing to UserLoginResponse; its constructor only calls the parent's.
 */
package com.brilabex.garvivo.common.api;

public class FamilyLeaveResponse extends UserLoginResponse {

	public FamilyLeaveResponse() {
		super();
	}
}
