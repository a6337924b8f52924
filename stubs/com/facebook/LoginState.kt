// Stand-in for the Facebook SDK's login state holders (com.facebook): the current access token, authentication token and profile, kept in memory.
package com.facebook

class AccessTokenManager private constructor() {
    var currentAccessToken: Any? = null
        private set

    /**
     * saveToCache is ignored and no change is announced, unlike the SDK, which can cache the token
     * and broadcast its change.
     */
    fun setCurrentAccessToken(token: Any?, saveToCache: Boolean) {
        currentAccessToken = token
    }

    companion object {
        private val shared = AccessTokenManager()
        @JvmStatic fun getInstance(): AccessTokenManager = shared
    }
}

class AuthenticationToken private constructor() {
    companion object {
        @JvmStatic var currentAuthenticationToken: Any? = null
            private set

        @JvmStatic fun setCurrentAuthenticationToken(token: Any?) {
            currentAuthenticationToken = token
        }
    }
}

class ProfileManager private constructor() {
    var currentProfile: Any? = null
        private set

    fun setCurrentProfile(profile: Any?, writeToCache: Boolean) {
        currentProfile = profile
    }

    companion object {
        private val shared = ProfileManager()
        @JvmStatic fun getInstance(): ProfileManager = shared
    }
}
