// Stand-in for DataStore's Preferences (minified, g7): e_2 gives its entries (a()); b_2 is a mutable copy (made from entries, startFrozen).
package g7

open class e_2(@JvmField val entries: Map<Any?, Any?>) {
    fun a(): Map<Any?, Any?> = entries
}

class b_2(entries: MutableMap<Any?, Any?>, @JvmField val startFrozen: Boolean) : e_2(entries)
