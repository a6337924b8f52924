// Stand-in for the Moloco SDK's media downloaders under shortened names (media.f_2 chunked, media.h_2 legacy): they only log retries here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class f_2

class h_2
