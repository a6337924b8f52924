package store

/** The store of members that [app.dispatch5.MemberManager] hands out; the prompt checks only take it. */
object MemberStore
