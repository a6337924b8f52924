// Stand-in for the Moloco SDK's bid-token provider base type (services.bidtoken.providers.BidTokenProviderBase).
package com.moloco.sdk.internal.services.bidtoken.providers

interface BidTokenProviderBase
