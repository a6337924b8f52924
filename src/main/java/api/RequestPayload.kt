/*
 * Holds a URL and its response bytes, which may be null.
 */
package api

class RequestPayload(val url: String, val body: ByteArray?, cache: Boolean)
