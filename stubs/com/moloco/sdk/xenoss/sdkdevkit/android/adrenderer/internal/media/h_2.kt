// Stand-in for the ad SDK's legacy media downloader (renamed); the ad stand-in downloads nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class h_2
