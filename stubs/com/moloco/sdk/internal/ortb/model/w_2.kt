// Stand-in for the ad SDK's bid-response model (renamed): HorizontalAlignment.
package com.moloco.sdk.internal.ortb.model

enum class w_2 { Start, Center, End }
