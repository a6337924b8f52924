/*
 * Adds a GroupID long on top of what UserLoginResponse carries.
 */
package com.brilabex.garvivo.common.api;

public class FamilyJoinResponse extends UserLoginResponse {
	public long GroupID;
}
