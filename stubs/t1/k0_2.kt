// Stand-in for a Jetpack Compose foundation composable holder under a shortened name (t1.k0_2): a(flags, composer) runs its content (b).
package t1

class k0_2(@JvmField val b: Function2<Any?, Any?, Any?>) {
    fun a(flags: Int, composer: Any?) {
        b.invoke(composer, flags)
    }
}
