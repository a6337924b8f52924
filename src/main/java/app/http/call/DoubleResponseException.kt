/*
 * Signals that a call received a response when it already had one.
 */
package app.http.call

class DoubleResponseException(call: HttpCall) : IllegalStateException() {
    /**
     * The message embeds the call's string form.
     */
    override val message: String = "Response already received: $call"
}
