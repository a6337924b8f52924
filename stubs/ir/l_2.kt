// Stand-in for a minified frame callback (ir): gives back the frame time; kind tells the call sites apart.
package ir

class l_2(@JvmField val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = frameTimeNanos
}
