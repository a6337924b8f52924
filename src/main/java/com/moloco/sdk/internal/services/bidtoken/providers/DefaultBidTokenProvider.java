/*
 * Builds one DefaultBidTokenProvider when the class loads and exposes it as INSTANCE.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

public final class DefaultBidTokenProvider {
   public static final DefaultBidTokenProvider INSTANCE = new DefaultBidTokenProvider();
}
