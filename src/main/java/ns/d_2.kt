@file:JvmName("d_2")

package ns

/** Whether the content, or the content it wraps, is a [OutgoingContent.NoContent]. */
public fun a(content: OutgoingContent): Boolean = when (content) {
    is OutgoingContent.NoContent -> true
    is OutgoingContent.ContentWrapper -> a(content.a)
    else -> false
}
