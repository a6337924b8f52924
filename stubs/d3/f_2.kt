// Stand-in for Jetpack Compose runtime's composable lambda factory (lowered name d3.f_2).
package d3

object f_2 {
    @JvmStatic fun e(key: Int, composer: Any?, block: Any): e_2 = e_2(key, true, block)
}
