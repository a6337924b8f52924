/*
 * Builds a call from a request, response and body that were already received. It wraps them so
 * they refer back to this call, validates them, and only then reports completion.
 */
package app.http.call

import ks.w_2

class ReceivedResponseCall(
    client: xr.c_2,
    request: gs.c_2,
    response: hs.c_2,
    responseBody: ByteArray,
) : HttpCall(client) {

    private val body: ByteArray = responseBody
    /**
     * Stays false unless every init step, validation included, finishes without throwing.
     */
    private var completed = false

    /**
     * The wrappers are assigned before validation, so they already exist if the validator throws
     * and construction fails.
     */
    init {
        // Set the manually constructed request and response objects.
        this.request = DelegatingRequest(this, request)
        this.response = ReceivedResponse(this, responseBody, response)

        // Perform response and request validation.
        ResponseValidator.validate(w_2.b(response), responseBody.size, request.getMethod())
        // Set last, so isCompleted can only be true once validation has passed.
        completed = true
    }

    override fun isCompleted(): Boolean = completed

    /**
     * Passes the same stored body bytes to cj.a_2.a on every call.
     */
    override fun getContent(): Any = cj.a_2.a(body)
}
