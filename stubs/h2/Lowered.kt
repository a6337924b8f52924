// Stand-in for Jetpack Compose material internals under shortened names (h2): composable holders that run their content, and a text tap handler.
package h2

/** Shows the content of a z0_2 holder. */
object m0_2 {
    @JvmStatic fun d(holder: s2.z0_2, composer: Any?, flags: Int) {
        holder.a.invoke(composer, flags)
    }
}

/** Text tap handler: d(offset) hands the packed tap offset to a. */
class q1_2(@JvmField val a: Function1<Long, Any?>) {
    fun d(offset: Long) {
        a.invoke(offset)
    }
}

/** A composable holder: a(flags, composer) runs its content (b). */
class p2_2(@JvmField val b: Function2<Any?, Any?, Any?>) {
    fun a(flags: Int, composer: Any?) {
        b.invoke(composer, flags)
    }
}
