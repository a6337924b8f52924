// Stand-in for a shortened precondition helper (c2.a_2): a throws IllegalArgumentException with the message (throwIllegalArgumentException).
package c2

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
