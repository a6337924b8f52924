// Stand-in for a holder class that R8 placed in AndroidX Preference's package under a short name: keeps its kind (a)
// and the two values it was made with (b, c); the first commit holds no body for it.
package androidx.preference

class n_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) {
    constructor(b: Any?, flag: Boolean, c: Any?, kind: Int) : this(kind, b, c)
}
