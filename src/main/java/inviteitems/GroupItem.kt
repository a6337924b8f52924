package inviteitems

/** A pending pseudo invite as the invitations screen lists it. */
typealias GroupItem = com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite
