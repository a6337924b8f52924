// Stand-in for the Moloco SDK's crash-delivery result type (DeliveryOutcome): what one delivery attempt of a stored crash report came to.
package com.moloco.sdk.internal.error.crash.delivery

interface DeliveryOutcome
