// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core); its companion under the minified
// name a_2: b is the current access token, as the AccessTokenManager stand-in keeps it.
package com.facebook

class AccessToken private constructor() {
    object a_2 {
        @JvmStatic
        fun b(): Any? = AccessTokenManager.getInstance().currentAccessToken
    }
}
