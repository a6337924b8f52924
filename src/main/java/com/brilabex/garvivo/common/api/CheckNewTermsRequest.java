/*
 * Request holding a user hash plus optional Email and Agreed; the one-argument constructor leaves
 * both null.
 */
package com.brilabex.garvivo.common.api;

public class CheckNewTermsRequest extends RequestBase {
	public String UserHash;

	public String Email;
	public Boolean Agreed;

	public CheckNewTermsRequest() {
	}

	public CheckNewTermsRequest(String UserHash) {
		this.UserHash = UserHash;
	}
}
