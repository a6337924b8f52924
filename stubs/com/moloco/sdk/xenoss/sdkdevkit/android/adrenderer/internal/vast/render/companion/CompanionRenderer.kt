// Stand-in for the Moloco VAST renderer's companion-ad rendering type (vast.render.companion.CompanionRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

interface CompanionRenderer
