package app.ui

/** Key of one member's entry, by user id (built by [app.dashboard.LazyAction]). */
data class UserKey(val userId: Long)
