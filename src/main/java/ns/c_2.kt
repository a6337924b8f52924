package ns

import io.ktor.utils.io.t_2
import ks.i
import ks.p_2

public sealed class c_2 {

    public open fun a(): Long? = null

    public open fun b(): ks.f_2? = null

    public open fun c(): p_2 = i.c

    public abstract class a_2 : c_2() {
        public abstract fun d(): ByteArray?
    }

    /** Wraps another content and delegates its length, type and headers to it. */
    public abstract class b_2(delegate: c_2) : c_2() {
        public val a: c_2 = delegate

        /**
         * These are final, so a wrapper always reports the wrapped content's a() and b(). Only c()
         * may be overridden.
         */
        final override fun a(): Long? = a.a()

        final override fun b(): ks.f_2? = a.b()

        override fun c(): p_2 = a.c()
    }

    public abstract class c_3 : c_2()

    public abstract class d_2 : c_2()

    public abstract class e_2 : c_2() {
        public abstract fun d(): t_2?
    }

    public abstract class f_2 : c_2() {
        public abstract fun d(): Any
    }
}
