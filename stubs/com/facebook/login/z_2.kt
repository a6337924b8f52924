// Stand-in for the Facebook SDK's LoginManager under its shortened name (com.facebook.login.z_2): i.a() gives the shared LoginManager.
package com.facebook.login

object z_2 {
    object i { @JvmStatic fun a(): LoginManager = LoginManager.getInstance() }
}
