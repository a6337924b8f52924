package pseudoinvites

import app.invites.phone.Navigator

/** The invitations screen's navigator: the screen closes itself (PseudoInvitationsViewModel.confirmOrFinish). */
class PseudoInvitationsService : Navigator
