package api

/**
 * Each kind selects the branch that runs and the type the delegate is cast to. A delegate that
 * does not match its kind throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val delegate: Any, val kind: Int) :
    st.g_2, st.o_2, st.q_2 {

    override fun accept(event: Any?) {
        (delegate as Function1<Any?, Any?>).invoke(event)
    }

    /** Every kind passes the value to the delegate function. */
    override fun apply(t: Any): Any? = when (kind) {
        else -> (delegate as Function1<Any?, Any?>).invoke(t)
    }

    override fun test(t: Any): Boolean {
        // The delegate must return a Boolean, or the cast throws.
        return (delegate as Function1<Any?, Any?>).invoke(t) as Boolean
    }
}
