// Stand-in for a holder class that R8 placed in AndroidX Preference's package under a short name: keeps its kind (a)
// and the two values it was made with (b, c). Made with a flag (kind 19) it is a Saver: b saves (given the saver scope
// and the value), c restores; the 3-value form (kind 6) is a CameraX Recorder future callback that the app never starts.
package androidx.preference

import androidx.compose.runtime.saveable.Saver

class n_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Saver<Any?, Any> {
    constructor(b: Any?, flag: Boolean, c: Any?, kind: Int) : this(kind, b, c)

    @Suppress("UNCHECKED_CAST")
    override fun save(value: Any?): Any? = (b as (Any?, Any?) -> Any?).invoke(null, value)

    @Suppress("UNCHECKED_CAST")
    override fun restore(value: Any): Any? = (c as (Any?) -> Any?).invoke(value)
}
