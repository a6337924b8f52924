package app.login3

/** Where the name step goes next; FamilyUpdateCallback opens the phone step or closes the screen itself. */
class Navigator
