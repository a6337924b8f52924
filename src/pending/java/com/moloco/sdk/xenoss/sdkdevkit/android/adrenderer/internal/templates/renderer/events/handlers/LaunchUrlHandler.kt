/*
 * Handles a launchUrl message by reading its url field and passing that string to the external
 * link handler to open.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONObject

internal class LaunchUrlHandler(
    private val externalLinkHandler: ExternalLinkHandler,
) : EventHandler {
    override val name: String = "LaunchUrlHandler"
    override val supportedEvents: Set<String> = setOf("launchUrl")

    override fun handleEvent(event: JSONObject) {
        // A message without a url key makes getString throw a JSONException before any link is
        // opened.
        val url = event.getString("url")

        externalLinkHandler.openUrl(url)
    }
}
