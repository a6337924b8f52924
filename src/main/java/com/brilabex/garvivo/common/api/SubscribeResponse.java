package com.brilabex.garvivo.common.api;

/**
 * SubscriptionExpires is a primitive long and stays 0 when the reply omits it.
 */
public class SubscribeResponse extends ResponseBase {

	/**
	 * Expiration date of the premium
	 */
	public long SubscriptionExpires;

}
