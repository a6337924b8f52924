package app.socket

/**
 * One connection event and what it carries.
 */
class Event(@JvmField val data: Any?)
