// Stand-in for the Moloco SDK's creative loader under a shortened name (templates.ad.loader.a_2): the URL to load with its scope (b) and timeout (c).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

class a_2(@JvmField val a: String, @JvmField val b: Any?, @JvmField val c: Any?)
