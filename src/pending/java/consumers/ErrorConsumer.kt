package consumers

/** Error end of an Rx chain: the error goes to the crash reporter; [kind] tells the chains apart. */
class ErrorConsumer(val kind: Int) : st.a_2 {
    override fun accept(t: Any) {
        ik.d_2.a().c(t as Throwable)
    }
}
