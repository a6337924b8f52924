// Stand-in for kotlin-stdlib's failed-check throw under a shortened name (z1.d_2.d): throws IllegalStateException with
// the message, as checkNotNull does for "Required value was null.".
package z1

object d_2 {
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException(message)
}
