// Stand-in for the ad SDK's ad-renderer error (renamed): the reason as text.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

open class c_2(@JvmField val a: String? = null)
