package com.brilabex.garvivo.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient2
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.utils.AppInfo
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test support for the start and login tests: waiting for the backend stand-in, clicking, a signed-up user. */
object Ui {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Runs the main looper (letting the backend answer on its threads) until [block] gives a value, at most [seconds]. */
    fun <T : Any> until(seconds: Int = 15, block: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(seconds * 10) {
            looper.idleFor(Duration.ofMillis(100))
            block()?.let { return it }
            Thread.sleep(100)
        }
        fail("nothing came in $seconds s")
        throw AssertionError()
    }

    /** Clicks the clickable view that holds the text [text] (Compose buttons are clickable stacks around a TextView). */
    fun click(root: View, text: String) {
        var view: View? = until { find(root, text) }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** Every text the screen under [root] shows. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ResponseBase> call(request: RequestBase): T = ApiClient2.request(request).blockingGet() as T

    /** A user signed up on the backend stand-in with [password] (hashed as the app hashes it). */
    fun signedUp(name: String, password: String = "secret1"): UserRegisterResponse =
        call(UserRegisterRequest(name, "${name.lowercase()}.${System.nanoTime()}@example.org", null, AppInfo.hashPassword(password), null, null, "udid-$name"))

    /** Keeps [user] as the app's session the way a login does (App.onLoginSuccess, then the groups). */
    fun signIn(user: UserLoginResponse) {
        app.onLoginSuccess(user)
        GroupManager.loadGroups(user.Groups).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
