package startup

import auth.LoginType

/** The sign-in kind of this run of the app. */
object LoginTypeHolder {
    @JvmField
    var loginType = LoginType.NONE

    @JvmStatic
    fun setLoginType(type: LoginType) {
        loginType = type
    }
}
