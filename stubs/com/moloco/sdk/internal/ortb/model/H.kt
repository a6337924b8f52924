// Stand-in for the ad SDK's bid-response model (renamed): VerticalAlignment.
package com.moloco.sdk.internal.ortb.model

enum class H { Top, Center, Bottom }
