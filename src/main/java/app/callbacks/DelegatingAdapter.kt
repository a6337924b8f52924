package app.callbacks

// Wraps a target object; kind selects which callback behaviour is forwarded to it.
class DelegatingAdapter(val target: Any?, val kind: Int) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(p0: Any): Any? {
        return (target as Function1<Any?, Any?>).invoke(p0)
    }
}
