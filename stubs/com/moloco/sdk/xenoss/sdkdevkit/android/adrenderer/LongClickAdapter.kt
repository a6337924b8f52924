// Stand-in for the Moloco ad renderer's long-click handling type (adrenderer.LongClickAdapter).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface LongClickAdapter
