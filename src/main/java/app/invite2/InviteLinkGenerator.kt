package app.invite2

import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.brilabex.garvivo.android.App
import debug.DebugLogger
import logging.logDebugInfo

object InviteLinkGenerator {
    val domains = listOf("invite-link.example", "invitelink.example", "invite-home.example")
    const val DEFAULT_INVITE_LINK = "https://invite-home.example/"
    @JvmField
    var inviteLink: String = DEFAULT_INVITE_LINK

    /**
     * These hold the request the current inviteLink was made for, so an identical repeat skips
     * generating a new link.
     */
    private var lastUserId: Long? = null
    private var lastUserName: String? = null
    private var lastGroup: String? = null


    @JvmStatic
    fun generateInviteLink(
        group: String?,
        userId: Long,
        userName: String?,
        callback: ((String) -> Unit)?
    ) {
        // Reuse the current link when there is no group or the request is unchanged.
        if (group.isNullOrBlank()
            || (lastGroup == group && lastUserId == userId && lastUserName == userName)
        ) {
            // On this path the callback runs before the function returns; otherwise it runs
            // through InviteLinkListener.
            callback?.invoke(inviteLink)
            return
        }

        DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("AppsFlyerInviteLinkGenerator generateURl for group = $group, userId = $userId,  userName = $userName")
        val linkGenerator: LinkGenerator = ShareInviteHelper.generateInviteUrl(App.instance)
        linkGenerator.setChannel("User invite")
        linkGenerator.addParameter("deep_link_value", group)
        linkGenerator.addParameter("deep_link_sub1", userId.toString())
        linkGenerator.addParameter("deep_link_sub2", userName)
        // The request is recorded only when its link arrives, and forgotten when the default comes
        // instead, so a repeat while it is pending, or after an error, generates a link again.
        val inviteListener: LinkGenerator.ResponseListener = InviteLinkListener { link ->
            lastGroup = if (link == DEFAULT_INVITE_LINK) null else group
            lastUserId = userId
            lastUserName = userName
            callback?.invoke(link)
        }
        linkGenerator.generateLink(App.instance, inviteListener)
    }

}
