/*
 * Defines a closed set of outgoing body kinds. Each kind has its own abstract d() accessor, and
 * callers tell the kinds apart by type.
 */
package ns

import io.ktor.utils.io.t_2
import ks.i
import ks.p_2

public sealed class OutgoingContent {

    /**
     * The defaults a() and b() return null unless a subclass overrides them.
     */
    public open fun a(): Long? = null

    public open fun b(): ks.f_2? = null

    public open fun c(): p_2 = i.c

    public abstract class ByteArrayContent : OutgoingContent() {
        public abstract fun d(): ByteArray?
    }

    /** Wraps another content and delegates its length, type and headers to it. */
    public abstract class ContentWrapper(delegate: OutgoingContent) : OutgoingContent() {
        public val a: OutgoingContent = delegate

        /**
         * Here a is the delegate property, not this method. Subclasses may override c() but not
         * a() or b().
         */
        final override fun a(): Long? = a.a()

        final override fun b(): ks.f_2? = a.b()

        override fun c(): p_2 = a.c()
    }

    public abstract class NoContent : OutgoingContent()

    public abstract class ProtocolUpgrade : OutgoingContent()

    public abstract class ReadChannelContent : OutgoingContent() {
        public abstract fun d(): t_2?
    }

    public abstract class WriteChannelContent : OutgoingContent() {
        public abstract fun d(): Any
    }
}
