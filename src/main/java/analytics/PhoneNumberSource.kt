package analytics

/** Where an invited phone number came from (typed in: PSEUDO, or CONTACTS). */
typealias PhoneNumberSource = analytics.events.GroupInviteTypes
