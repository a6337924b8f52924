// Stand-in for Firebase App Check internals (renamed): a cached token and when it expires.
package app.tokens

class TokenInfo(@JvmField val token: String, private val expireTimeMillis: Long) {
    fun getExpireTimeMillis(): Long = expireTimeMillis
}
