package app.errors

/** Error consumers; kind 4 (loading the groups after a QR login) only prints the error. */
class ErrorLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        (error as Throwable).printStackTrace()
        return Unit
    }
}
