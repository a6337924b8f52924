/*
 * Pairs a code with a hash; the only constructor needs both values.
 */
package com.brilabex.garvivo.common.api;

public class FamilyCheckCodeRequest extends RequestBase {
	public String Code;
	public String Hash;

	public FamilyCheckCodeRequest(String Code, String Hash) {
		this.Code = Code;
		this.Hash = Hash;
	}
}
