// Stand-in for the Facebook SDK's LoginManager (com.facebook.login): its preferences (express login) in the app's private storage.
package com.facebook.login

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk

class LoginManager private constructor() {
    val sharedPreferences: SharedPreferences
        get() = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE)

    companion object {
        private val shared by lazy { LoginManager() }
        @JvmStatic fun getInstance(): LoginManager = shared
    }
}
