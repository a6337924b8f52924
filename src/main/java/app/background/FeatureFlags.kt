package app.background

import android.content.res.Resources
import com.brilabex.garvivo.android.App

/** Layout and account facts the map screen branches on. */
object FeatureFlags {
    /** A tablet-sized screen (smallest width 600 dp or more). */
    @JvmStatic
    fun isWideLayout() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** The user signed in with a phone number (tracking by phone). */
    @JvmStatic
    fun isPhoneLogin() = App.instance.userSession.isLoginByPhone
}
