package app.transport

/**
 * Holds one value (m) that a function object hands back.
 */
class a0_2(@JvmField var m: Any? = null)
