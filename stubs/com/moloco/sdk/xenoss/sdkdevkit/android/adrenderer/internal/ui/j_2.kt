// Stand-in for Moloco ad renderer internals (renamed): a UI state holding its message receiver.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class j_2(@JvmField var a: Any?)
