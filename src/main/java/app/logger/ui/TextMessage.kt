/*
 * Wraps plain text as a ShareItem, printed as Message(text=...).
 */
package app.logger.ui

internal data class TextMessage(val text: String) : ShareItem {
    override fun toString(): String = "Message(text=$text)"
}
