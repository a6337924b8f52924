/*
 * Response with an email hint, an Agreed flag and a terms URL string.
 */
package com.brilabex.garvivo.common.api;

public class CheckNewTermsResponse extends ResponseBase {
	public String EmailHint;
	public boolean Agreed;
	public String TermsUrl;
}
