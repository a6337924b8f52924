@file:JvmName("d_2")

package ns

/** Whether the content, or the content it wraps, is a [c_2.c_3]. */
public fun a(content: c_2): Boolean = when (content) {
    is c_2.c_3 -> true
    is c_2.b_2 -> a(content.a)
    else -> false
}
