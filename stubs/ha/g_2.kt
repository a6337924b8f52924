// Stand-in for Coil's AsyncImagePainter (minified, ha): the image loader state (s), request state (r) and content scale (n); j wraps a drawable for drawing; b_2 are its states (c_2 success, a_2 error); i and m_2 are the request's target and size resolver bound to the painter.
package ha

open class g_2(@JvmField val s: Any?, @JvmField val r: Any?, @JvmField val n: Any?) {
    /** The drawable to draw; the stand-in draws it as it is. */
    fun j(drawable: Any): Any = drawable

    sealed class b_2 {
        class c_2(@JvmField val painter: Any?, @JvmField val result: qa.s_2) : b_2()

        class a_2(@JvmField val painter: Any?, @JvmField val result: qa.f_2) : b_2()
    }
}

class i(@JvmField val painter: g_2)

class m_2(@JvmField val painter: g_2)
