package api

/**
 * An ApiResponseListener whose end of the request is called onComplete. Other names for that end
 * can be added here with the same default.
 */
interface ErrorHandler : ApiResponseListener {
    /** The request has ended, answered or not. */
    fun onComplete() {}

    override fun onFinished() = onComplete()
}
