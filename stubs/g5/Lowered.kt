// Stand-in for Jetpack Compose UI text alignment under another build's shortened package (g5): TextAlign as its lowered int value class.
package g5

/** TextAlign (value: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End); the stand-in draws no alignment. */
class x_2(@JvmField val a: Int) {
    companion object {
        @JvmField val b = 1; @JvmField val c = 2; @JvmField val e = 3; @JvmField val f = 4; @JvmField val g = 5; @JvmField val h = 6
    }
}
