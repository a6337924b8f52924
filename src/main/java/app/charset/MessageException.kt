/*
 * Defines an exception that carries a fixed message and reports malformed input of length zero.
 */
package app.charset

import java.nio.charset.MalformedInputException

open class MessageException(final override val message: String) : MalformedInputException(0)
