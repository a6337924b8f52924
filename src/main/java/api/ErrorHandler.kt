package api

/**
 * An ApiResponseListener whose end of the request is called onComplete. Other names for that end
 * can be added here with the same default.
 */
interface ErrorHandler : ApiResponseListener {
    /** The request has ended, answered or not. */
    fun onComplete() {}

    /** The request was cancelled before an answer. */
    fun onCancel() {}

    override fun onFinished() = onComplete()
}
