/*
 * Adds a GroupID long on top of what UserLoginResponse carries.
 */
package com.brilabex.garvivo.common.api;

public class FamilyCreateResponse extends UserLoginResponse {
	public long GroupID;
}
