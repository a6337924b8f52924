package app.concurrent

/**
 * Told how a future completed.
 */
interface Observer<T> {
    fun onSuccess(result: T)

    fun onFailure(e: Throwable)
}
