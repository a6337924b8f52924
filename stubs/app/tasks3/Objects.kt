// Stand-in for java.util.Objects.requireNonNull with Kotlin's nullability: the value, or NullPointerException when it is null.
package app.tasks3

object Objects {
    @JvmStatic
    fun <T : Any> requireNonNull(value: T?): T = value ?: throw NullPointerException()
}
