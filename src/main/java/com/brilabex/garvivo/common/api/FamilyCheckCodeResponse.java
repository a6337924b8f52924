/*
 * Response adding a single Name string to ResponseBase.
 */
package com.brilabex.garvivo.common.api;

public class FamilyCheckCodeResponse extends ResponseBase {
	public String Name;
}
