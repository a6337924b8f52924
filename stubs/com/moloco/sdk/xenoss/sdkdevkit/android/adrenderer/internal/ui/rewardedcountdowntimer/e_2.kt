// Stand-in for the Moloco ad SDK's rewarded countdown timer internals (shortened name): a one-argument callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

interface e_2 : (Any?) -> Any?
