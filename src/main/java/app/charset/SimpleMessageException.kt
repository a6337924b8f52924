/*
 * A final subclass that only passes its message on to MessageException.
 */
package app.charset

class SimpleMessageException(
    message: String) : MessageException(message)
