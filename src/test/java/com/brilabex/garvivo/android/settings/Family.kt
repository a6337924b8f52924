package com.brilabex.garvivo.android.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient2
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.SyncCallback
import com.brilabex.garvivo.android.utils.SyncManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers of issue 12: users on the backend stand-in, a signed-in app, the main looper and the views it shows. */
object Family {
    @Suppress("UNCHECKED_CAST")
    fun <T : ResponseBase> call(request: RequestBase): T = ApiClient2.request(request).blockingGet() as T

    fun register(name: String): UserRegisterResponse = call(UserRegisterRequest(name, "$name.${System.nanoTime()}@example.org",
        null, "5f4dcc3b5aa765d61d8327deb882cf99", null, null, "udid-$name"))

    /** Ann's family (made at her registration) with Bob joined by its invite code. */
    fun annAndBob(): Pair<UserRegisterResponse, FamilyJoinResponse> {
        val ann = register("Ann")
        val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, ann.Groups[0].ID, true)).Groups[0].Code
        return ann to call(FamilyJoinRequest(register("Bob").UserHash, code))
    }

    /** The app as after [user]'s login: the session stored and the groups loaded, the first one selected. */
    fun signIn(user: UserLoginResponse) {
        App.instance.onLoginSuccess(user)
        GroupManager.initGroups(user.Groups, user.Groups[0].ID, user).blockingAwait()
        idleUntil { GroupManager.getSelectedGroup()?.ID == user.Groups[0].ID }
    }

    /** A sync of the selected group, as the map runs it: its members and their places. */
    fun sync() {
        var done = false
        SyncManager(App.instance).requestSync(object : SyncCallback {
            override fun onError(error: ResponseBase.ResponseError?, message: String?) { done = true }
            override fun onGroupUpdated(group: MemberGroup?, members: ArrayList<*>?, locationOnly: Boolean, userId: Long) {}
            override fun onSyncComplete() { done = true }
        })
        idleUntil { done }
    }

    /** Runs the main looper, letting other threads answer, until [done] or [seconds]. */
    fun idleUntil(seconds: Int = 5, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the (last) view showing [text] that is clickable or has a clickable parent. */
    fun click(root: View, text: String) {
        val target = all(root) { it is TextView && it.text.toString() == text }.mapNotNull { clickable(it) }.lastOrNull()
            ?: error("no clickable \"$text\" in ${texts(root)}")
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickable(view: View?): View? = if (view == null || view.isClickable) view else clickable(view.parent as? View)

    fun all(view: View, test: (View) -> Boolean): List<View> =
        (if (test(view)) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), test) } else emptyList())
}
