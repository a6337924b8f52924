package app.invite

/** The screen that lists the pseudo invitations and receives their clicks. */
interface InviteListener
