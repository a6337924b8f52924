package app.ui.callbacks

/** The list of pseudo invitations. */
typealias InvitationsHost = app.invites.phone.PseudoInvitationsAdapter

/** The answer to accepting one pseudo invitation. */
typealias ConfirmPseudoCallback = app.invites.phone.PseudoConfirmCallback
