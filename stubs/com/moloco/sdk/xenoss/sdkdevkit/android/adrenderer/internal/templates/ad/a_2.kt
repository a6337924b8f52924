// Stand-in for the Moloco SDK's ad template under a shortened name (templates.ad.a_2): the loading scope (b) and the load timeout (d) a creative loader is made with.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

class a_2(@JvmField val b: Any?, @JvmField val d: Any?)
