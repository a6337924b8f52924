package app.callbacks2

/**
 * Four values, as a provider creates them (all zero at the start).
 */
data class ConsentLoadListener(val a: Int, val b: Int, val c: Int, val d: Int)
