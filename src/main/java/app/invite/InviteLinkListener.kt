/*
 * Receives the invite-link generator's answer, stores it in InviteLinkHelper.inviteLink and passes
 * it to the optional callback; on error both get the home URL instead, so a non-null callback is
 * called on either path.
 */
package app.invite

import com.appsflyer.share.LinkGenerator
import app.util4.GeneralHelpers

class InviteLinkListener(val callback: ((String) -> Unit)?) : LinkGenerator.ResponseListener {
    override fun onResponse(link: String) {
        GeneralHelpers.logConcatenated("AppsFlyerInviteLinkGenerator Invite Link = ", link)
        InviteLinkHelper.inviteLink = link
        callback?.invoke(link)
    }

    override fun onResponseError(error: String) {
        GeneralHelpers.logConcatenated("Invite Link ERROR = ", error)
        InviteLinkHelper.inviteLink = "https://app-home.example/"
        callback?.invoke("https://app-home.example/")
    }
}
