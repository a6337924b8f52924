package invitationitems

/** A pending pseudo invite as the invitation clicks receive it. */
typealias GroupItem = com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite
