package sharing

import app.invite.InviteLinkHelper
import callbacks.StringCallback

/** Shares a group's invite: the invite link is made for the group code, user id and name. */
object InviteSender {
    @JvmStatic
    fun shareInvite(groupCode: String?, userId: Long, userName: String?, callback: StringCallback?) =
        InviteLinkHelper.generateLink(groupCode, userId, userName, callback)
}
