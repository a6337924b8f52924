package app.invites.phone

/** Where the invitations screen goes when it is done. */
interface Navigator
