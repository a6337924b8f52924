/*
 * Receives an AppsFlyer invite-link result, stores it in InviteLinkGenerator.inviteLink and passes
 * it to the optional callback; on error the default link is stored and passed instead, which makes
 * the generator forget its cached group.
 */
package app.invite2

import com.appsflyer.share.LinkGenerator
import debug.DebugLogger
import logging.logDebugInfo

class InviteLinkListener(
    private val callback: ((String) -> Unit)?
) : LinkGenerator.ResponseListener {
    override fun onResponse(link: String) {
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo(
            "AppsFlyerInviteLinkGenerator Invite Link = $link"
        )
        InviteLinkGenerator.inviteLink = link
        callback?.invoke(link)
    }

    override fun onResponseError(error: String) {
        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("Invite Link ERROR = $error")
        InviteLinkGenerator.inviteLink = InviteLinkGenerator.DEFAULT_INVITE_LINK
        callback?.invoke(InviteLinkGenerator.DEFAULT_INVITE_LINK)
    }
}
