/*
 * Subscription request carrying the user hash plus one of three payloads, each filled by its own
 * constructor: a voucher, a receipt with its signature, or an end-of-premium timestamp.
 */
package com.brilabex.garvivo.common.api;

public class SubscribeRequest extends RequestBase {

	/**
	 * User hash
	 */
	public String UserHash;

	/**
	 * Voucher
	 */
	public String Voucher;

	/**
	 * Receipt
	 */
	public String Receipt;

	/**
	 * Signature
	 */
	public String Signature;

	/**
	 * end premium timestamp
	 */
	public Long EndPremiumTimestamp;



	public SubscribeRequest() {
	}

	/**
	 * Voucher form; Receipt, Signature and EndPremiumTimestamp stay null.
	 */
	public SubscribeRequest(String userHash, String voucher) {
		UserHash = userHash;
		Voucher = voucher;
	}

	/**
	 * Receipt form; Voucher and EndPremiumTimestamp stay null.
	 */
	public SubscribeRequest(String userHash, String receipt, String signature) {
		UserHash = userHash;
		Receipt = receipt;
		Signature = signature;
	}

	/**
	 * EndPremiumTimestamp is a boxed Long, so in the other forms it stays null rather than 0.
	 */
	public SubscribeRequest(String userHash, Long endPremiumTimestamp) {
		UserHash = userHash;
		EndPremiumTimestamp = endPremiumTimestamp;
	}

}
