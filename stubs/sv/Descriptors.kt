// Stand-in for kotlinx-serialization's descriptor builders under shortened names (sv): a_2 the class descriptor builder
// (c the element names added), p_2 the built descriptor, w_2.a StructureKind.CLASS, o_2 a primitive kind; kinds are sv.v_2.
package sv

import kotlinx.serialization.descriptors.SerialDescriptor

class a_2(@JvmField val a: String) {
    @JvmField val c: MutableList<String> = ArrayList()

    fun element(name: String) {
        c.add(name)
    }
}

class p_2(
    @JvmField val a: String, @JvmField val b: v_2, @JvmField val c: Int,
    @JvmField val d: List<SerialDescriptor>, @JvmField val e: a_2
) {
    override fun toString() = "$a(${e.c.joinToString()})"
}

object w_2 {
    @JvmField val a: v_2 = v_2()
}

open class o_2
