package core

import profile.InviteProfile

/** The invite that is waiting to be shown once the user has joined, if any. */
object PendingInvite {
    @JvmField var current: InviteProfile? = null
}
