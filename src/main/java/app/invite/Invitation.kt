package app.invite

/** The invitations screen's item: a pending pseudo invite. */
typealias Invitation = com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite
