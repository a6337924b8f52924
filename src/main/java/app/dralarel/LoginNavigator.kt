package app.dralarel

/** Where the phone step goes next; FamilyUpdateCallback opens the invitations or closes the screen itself. */
class LoginNavigator
