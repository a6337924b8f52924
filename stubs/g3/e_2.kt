// Stand-in for Jetpack Compose runtime's composable lambda factory (lowered name g3.e_2).
package g3

object e_2 {
    @JvmStatic fun e(key: Int, composer: Any?, block: Any): d_2 = d_2(key, true, block)
}
