/*
 * Compile-time brand constants: display name, Facebook app key, whether children are supported,
 * and the monthly and yearly premium subscription product IDs.
 */
package com.brilabex.garvivo.android;

public final class Brand {
	public static final String NAME = "Family";
	public static final String FACEBOOK_API_KEY = "YOUR_FACEBOOK_APP_ID";
	
	public static final boolean SUPPORTS_CHILDREN = true;

	public static final String SUBSCRIPTIONID_PREMIUM_MONTH = "1com.brilabex.location_history_monthlysubscription";
	public static final String SUBSCRIPTIONID_PREMIUM_YEAR = "com.brilabex.family.premium_yearly";
}
