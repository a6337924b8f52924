// Stand-in for Jetpack Compose runtime's composable lambda (lowered name g3.d_2): the holder, with c as its three-argument call.
package g3

open class d_2(key: Int, tracked: Boolean, block: Any) : composable.ComposableLambda(key, tracked, block) {
    fun c(p1: Any?, composer: Any?, changed: Int): Any? = invoke(p1, composer, changed)
}
