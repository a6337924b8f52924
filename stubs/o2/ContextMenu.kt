// Stand-in for Jetpack Compose foundation's text context menu provider under another build's shortened names (o2): its state (b_2) and the content it wraps (d_2).
package o2

import androidx.compose.runtime.y1

/** The provider's state over its source; closed when its composition leaves. */
class b_2(@JvmField val source: ev.n_2) {
    @JvmField var isClosed = false

    fun close() {
        isClosed = true
    }

    /** The source flow to collect. */
    fun k(): ev.n_2? = source
}

/** The provided content: runs content with the composer and flags it is called with. */
class d_2(
    @JvmField val modifier: k3.u_2,
    @JvmField val state: y1,
    @JvmField val content: g3.d_2,
    @JvmField val contentState: b_2
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = content.invoke(composer, changed)
}
