package app.background

import app.dispatch5.WebToAppLink
import com.brilabex.garvivo.android.utils.UserPreferences

/** The pending web-to-app link (WebToAppLink) under the names the settings and onboarding use. */
object WebToAppSession {
    /** The link's token (its action). */
    var pendingData: String?
        get() = WebToAppLink.pendingAction
        set(value) { WebToAppLink.pendingAction = value }

    /** The link's user: the e-mail it carries. */
    var pendingUser: String?
        get() = WebToAppLink.pendingPayload
        set(value) { WebToAppLink.pendingPayload = value }

    /** The link has been handled. */
    var active: Boolean
        get() = WebToAppLink.handled
        set(value) { WebToAppLink.handled = value }

    val appPreferences: UserPreferences? get() = WebToAppLink.bridge

    val email: String? get() = WebToAppLink.pendingPayload

    @JvmStatic
    fun hasSession(): Boolean = WebToAppLink.isPending()

    @JvmStatic
    fun isActive(): Boolean = WebToAppLink.isActive()
}
