// Stand-in for Firebase App Check internals (renamed): the token holder and the result handed to callers.
package app.appcheck

import app.tokens.TokenInfo

class AttestationHolder {
    @JvmField var token: TokenInfo? = null
}

class AttestationResult(@JvmField val token: String, @JvmField val error: Exception?) {
    companion object {
        @JvmStatic
        fun fromToken(info: TokenInfo?): AttestationResult = AttestationResult(info!!.token, null)
    }
}
