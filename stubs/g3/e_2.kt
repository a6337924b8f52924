// Stand-in for Jetpack Compose runtime's composable lambda factory (lowered name g3.e_2); an instance (another build's name) wraps a composer whose slot data an inspector reads (a).
package g3

class e_2(@JvmField val a: androidx.compose.runtime.u_2) {
    companion object {
        @JvmStatic fun e(key: Int, composer: Any?, block: Any): d_2 = d_2(key, true, block)
    }
}
