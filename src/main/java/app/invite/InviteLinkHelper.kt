package app.invite

import com.appsflyer.share.ShareInviteHelper
import com.brilabex.garvivo.android.App
import callbacks.StringCallback
import debuglog.DebugLogger

object InviteLinkHelper {
    @JvmField
    val linkDomains = listOf(
        "invite-link.example",
        "invitelink.example",
        "app-home.example")
    @JvmField
    var inviteLink = "https://app-home.example/"
    @JvmField
    var lastGroup: String? = null
    @JvmField
    var lastUserId: Long? = null
    @JvmField
    var lastUserName: String? = null

    /**
     * A null or blank group never starts a request; the callback then gets the cached inviteLink,
     * which may still be the home fallback.
     */
    @JvmStatic
    fun generateLink(group: String?, userId: Long, userName: String?, callback: StringCallback?) {
        // A new link is only requested when the invite data differs from the last request
        if (group != null && !group.isBlank()
            && (lastGroup != group || lastUserId != userId || lastUserName != userName)
        ) {
            DebugLogger.log("AppsFlyerInviteLinkGenerator generateURl for group = $group, userId = $userId,  userName = $userName")
            val linkGenerator = ShareInviteHelper.generateInviteUrl(App.instance).apply {
                setChannel("User invite")
                addParameter("deep_link_value", group)
                addParameter("deep_link_sub1", userId.toString())
                addParameter("deep_link_sub2", userName)
            }
            // The request is recorded only when its link arrives, and forgotten when the home
            // fallback comes instead, so a repeat while it is pending, or after a failure, asks again.
            val listener = InviteLinkListener { link ->
                lastGroup = if (link == "https://app-home.example/") null else group
                lastUserId = userId
                lastUserName = userName
                callback?.invoke(link)
            }
            linkGenerator.generateLink(App.instance, listener)
        } else {
            callback?.invoke(inviteLink)
        }
    }

    @JvmStatic
    fun createLink(group: String?, userId: Long, userName: String?, callback: StringCallback?) =
        generateLink(group, userId, userName, callback)
}
