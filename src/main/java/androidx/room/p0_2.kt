package androidx.room

/** A one-argument callback chosen by [a]: kind 2 ignores its argument and runs [b] (a permission result that continues either way). */
class p0_2(@JvmField val a: Int, @JvmField val b: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (a) {
        2 -> (b as Function0<Any?>).invoke()
        else -> Unit
    }
}
