// Stand-in for the Moloco ad SDK's renderer internals (shortened name): a one-argument callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface n3_2 : (Any?) -> Any?
