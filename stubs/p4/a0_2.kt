// Stand-in for Compose UI semantics setters (minified p4.a0_2): each writes one key of the receiver.
package p4

object a0_2 {
    @JvmStatic
    fun b(receiver: n_2, value: String) = receiver.e("b", value)

    @JvmStatic
    fun c(receiver: n_2, role: j_2) = receiver.e("c", role)

    @JvmStatic
    fun d(receiver: n_2, value: String) = receiver.e("d", value)
}
