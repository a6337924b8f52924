// Stand-in for Jetpack Compose runtime's composite-key-hash setter call under a third build's shortened name (me.d_2): hands on to ls.i.
package me

object d_2 {
    @JvmStatic fun r(hash: Int, composer: Any?, key: Int, setter: Any?) = ls.i.v(hash, composer, key, setter)
}
