// Stand-in for a Fragment-package lambda holder under its short name: wraps a one-argument block (kind kept) and runs it.
package androidx.fragment.app

class h_2(@JvmField val a: Function1<Any?, Any?>, @JvmField val b: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        a(p1)
    }
}
