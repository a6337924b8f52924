package client.plugin

/**
 * Passes the subject to [block] only when it is an [at.c_2] and proceeds with a non-null result.
 */
internal fun interceptRequest(
    block: suspend (Any, at.c_2) -> at.c_2?
): suspend gt.f_2<Any, Any>.(Any) -> Unit = { content ->
    if (content is at.c_2) {
        // The first argument passed is a from the receiver. A null result means d is never called.
        val response: at.c_2? = block(a, content)
        if (response != null) d(response)
    }
}

/**
 * Passes any subject to [block] and proceeds with a non-null result.
 */
internal fun interceptAny(
    block: suspend (Any, Any) -> at.c_2?
): suspend gt.f_2<Any, Any>.(Any) -> Unit = { content ->
    val response: at.c_2? = block(a, content)
    if (response != null) d(response)
}
