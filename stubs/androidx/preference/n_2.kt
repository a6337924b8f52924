// Stand-in for merged callbacks under an AndroidX Preference shortened name (androidx.preference.n_2): the 4-argument
// form (kind 19) is a Saver made of a save function (a, given the saver scope and the value) and a restore function (c);
// the 3-argument form (kind 6) is a video encoder session's future callback of CameraX's Recorder, which the app never starts.
package androidx.preference

import androidx.compose.runtime.saveable.Saver

class n_2 private constructor(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?) : Saver<Any?, Any> {
    constructor(kind: Int, a: Any?, b: Any?) : this(kind, a, b, null)

    constructor(save: Any?, flag: Boolean, restore: Any?, kind: Int) : this(kind, save, flag, restore)

    @Suppress("UNCHECKED_CAST")
    override fun save(value: Any?): Any? = (a as (Any?, Any?) -> Any?).invoke(null, value)

    @Suppress("UNCHECKED_CAST")
    override fun restore(value: Any): Any? = (c as (Any?) -> Any?).invoke(value)
}
