// Stand-in for a Moloco ad renderer value under its minified name (vast.render.s_2): holds one flag.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class s_2(@JvmField val a: Boolean)
