// Stand-in for Compose foundation internals under a shortened package (o2): a collector (k_2), a cursor blink state (f_2: a shows always, c the alpha state) and a lifecycle-bound state (l_2).
package o2

fun interface k_2 : ev.o_2

class f_2(@JvmField val a: Boolean, @JvmField val c: Any?)

class l_2 {
    @JvmField var owner: Any? = null
}
