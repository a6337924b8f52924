package app.callbacks3

/**
 * Told how a request ended: a null status is success (onError(null, null)); onEmpty when there
 * was nothing to send.
 */
interface LocationListener {
    fun onError(status: String?, reason: String?)

    fun onEmpty()
}
