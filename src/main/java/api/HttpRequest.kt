/*
 * Holds a URL and optional body; cacheable is a constructor argument only and is not stored.
 */
package api

class HttpRequest(
    val url: String,
    val body: ByteArray?,
    cacheable: Boolean,
)
