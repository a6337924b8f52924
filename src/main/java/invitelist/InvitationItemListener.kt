package invitelist

/** The screen that lists the pseudo invitations. */
typealias InvitationItemListener = app.invite.InviteListener
