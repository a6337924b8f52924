// Stand-in for Jetpack Compose UI text's paragraph layout under shortened names (s4): a_2 a laid-out paragraph (g paints
// it, b its height), x_2 one paragraph's info (a the paragraph), t_2 a multi-paragraph (h the infos, in order).
package s4

interface a_2 {
    fun g(canvas: o3.u_2, brush: o3.s_2, alpha: Float, shadow: o3.j1_2, textDecoration: d5.y_2, drawStyle: q3.g_2, blendMode: Int)
    fun b(): Float
}

class x_2(@JvmField val a: Any)

class t_2(@JvmField val h: List<x_2>)
