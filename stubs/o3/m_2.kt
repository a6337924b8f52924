// Stand-in for Jetpack Compose UI graphics' paths under shortened names (o3): x0_2 a path, j_2 the Android-backed path
// (a the platform path, e a line to x, y), m_2.a the Path() factory, l_2 the Android path measure (a the platform
// measure; a(start, stop, destination) copies that stretch into destination).
package o3

interface x0_2

class j_2(@JvmField val a: android.graphics.Path) : x0_2 {
    fun e(x: Float, y: Float) = a.lineTo(x, y)
}

object m_2 { @JvmStatic fun a(): j_2 = j_2(android.graphics.Path()) }

class l_2(@JvmField val a: android.graphics.PathMeasure) {
    fun a(start: Float, stop: Float, destination: x0_2): Boolean = a.getSegment(start, stop, (destination as j_2).a, true)
}
