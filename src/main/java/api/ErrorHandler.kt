package api

/**
 * An ApiResponseListener whose end of the request is called onComplete. Other names for that end
 * can be added here with the same default.
 */
interface ErrorHandler : ApiResponseListener {
    /** The request has ended, answered or not. */
    fun onComplete() {}

    /** The same end under the name other handlers give it (app/onboarding2/ApiResponseCallback). */
    fun onCancel() {}

    override fun onFinished() {
        onComplete()
        onCancel()
    }
}
