/*
 * Acts as a string predicate that is true only when the key is not contained in what store.c()
 * returns.
 */
package app.navigation

import g8.b0_2

class KeyAbsentFilter(@JvmField val store: b0_2, @JvmField val mode: Int) : (String) -> Boolean {
    override fun invoke(key: String): Boolean {
        val contains = when (mode) {
            0 -> store.c().contains(key)
            else -> store.c().contains(key)
        }
        return !contains
    }
}
