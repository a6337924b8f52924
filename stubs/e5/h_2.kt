// Stand-in for Jetpack Compose UI's Dp under another build's shortened package (e5.h_2): a boxed size in dp.
package e5

data class h_2(@JvmField val a: Float) {
    override fun toString(): String = "$a.dp"
}
