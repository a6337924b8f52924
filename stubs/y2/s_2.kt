// Stand-in for Jetpack Compose material3's filled icon button tokens under another build's shortened names (y2.s_2): container role (a), disabled container role (d) and its opacity (f).
package y2

/** The colour scheme roles the tokens name. */
enum class ColorRole { Primary, OnSurface }

object s_2 {
    @JvmField val a = ColorRole.Primary
    @JvmField val d = ColorRole.OnSurface
    @JvmField val f = 0.12f
}
