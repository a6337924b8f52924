/*
 * Publishes DefaultBidTokenProvider.INSTANCE as the interface's DEFAULT constant for implementers.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

public interface BidTokenProvider extends BidTokenProviderBase {
   DefaultBidTokenProvider DEFAULT = DefaultBidTokenProvider.INSTANCE;
}
