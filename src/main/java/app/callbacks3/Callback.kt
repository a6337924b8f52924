package app.callbacks3

/**
 * Takes one result.
 */
fun interface Callback {
    fun onResult(data: String)
}
