package kl

/**
 * The person the quiz is about, in the order of the role page's answers (partner, kid, friend, sibling, grandparent,
 * other): the later pages pick their lists by ordinal.
 */
enum class LocationType {
    Parents, KidsTeenagers, Pets, Plane, ElderlyCaretaker, Other
}
