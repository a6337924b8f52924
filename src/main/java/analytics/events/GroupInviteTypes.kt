package analytics.events

/** How a member is invited to a group; handed to PseudoUserLocateActivity as an intent extra. */
enum class GroupInviteTypes {
    PSEUDO,
    /** Picked from the contacts. */
    CONTACTS
}
