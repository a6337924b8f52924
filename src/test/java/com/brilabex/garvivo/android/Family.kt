package com.brilabex.garvivo.android

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient2
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.SyncCallback
import com.brilabex.garvivo.android.utils.SyncManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A family on the backend stand-in: Ann (admin) and Bob, who joined Ann's group by its code and
 * reported a location. Ann is logged in on this device the way LoginFragmentPassword does it: the
 * real UserLogin request, then App.onLoginSuccess and the groups (see [signIn]).
 * The companion holds the test support: users on the backend stand-in, a signed-in app, the main
 * looper and the views it shows.
 */
class Family(val backend: server.Server) {
    companion object {
        const val PASSWORD = "5f4dcc3b5aa765d61d8327deb882cf99"
        const val BOB_LAT = 50.08
        const val BOB_LNG = 14.42

        val app: App get() = RuntimeEnvironment.getApplication() as App

        @Suppress("UNCHECKED_CAST")
        fun <T : ResponseBase> call(request: RequestBase): T = ApiClient2.request(request).blockingGet() as T

        /** A user signed up on the backend stand-in with the password hash [passwordHash]. */
        fun register(name: String, passwordHash: String = PASSWORD): UserRegisterResponse = call(UserRegisterRequest(name,
            "${name.lowercase()}.${System.nanoTime()}@example.org", null, passwordHash, null, null, "udid-$name"))

        /** Ann's family (made at her registration) with Bob joined by its invite code. */
        fun annAndBob(): Pair<UserRegisterResponse, FamilyJoinResponse> {
            val ann = register("Ann")
            val code = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(ann.UserHash, ann.Groups[0].ID, true)).Groups[0].Code
            return ann to call(FamilyJoinRequest(register("Bob").UserHash, code))
        }

        /** The app as after [user]'s login: the session stored and the groups loaded, the first one selected. */
        fun signIn(user: UserLoginResponse) {
            app.onLoginSuccess(user)
            GroupManager.initGroups(user.Groups, user.Groups[0].ID, user).blockingAwait()
            waitUntil { GroupManager.getSelectedGroup()?.ID == user.Groups[0].ID }
        }

        /** A sync of the selected group, as the map runs it: its members and their places. */
        fun sync() {
            var done = false
            SyncManager(app).requestSync(object : SyncCallback {
                override fun onError(error: ResponseBase.ResponseError?, message: String?) { done = true }
                override fun onGroupUpdated(group: MemberGroup?, members: ArrayList<*>?, locationOnly: Boolean, userId: Long) {}
                override fun onSyncComplete() { done = true }
            })
            waitUntil { done }
        }

        /**
         * Runs the main looper until [done], at most [seconds], letting the backend and other threads answer
         * in step (each step of the looper's clock also passes on the wall clock).
         */
        fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(seconds * 20) {
                looper.idleFor(Duration.ofMillis(50))
                if (done()) return true
                Thread.sleep(50)
            }
            return done()
        }

        /** The first value [block] gives while [waitUntil] runs the main looper, at most [seconds]. */
        fun <T : Any> until(seconds: Int = 15, block: () -> T?): T {
            var value: T? = null
            return if (waitUntil(seconds) { block().also { value = it } != null }) value!! else throw AssertionError("nothing came in $seconds s")
        }

        /** Every text shown under [view]. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Every view under [view] (itself first) that [matches]. */
        fun all(view: View, matches: (View) -> Boolean): List<View> =
            (if (matches(view)) listOf(view) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), matches) } else emptyList())

        /** The first view under [view] that [matches]. */
        fun find(view: View, matches: (View) -> Boolean): View? = all(view, matches).firstOrNull()

        /**
         * Clicks the view that shows [text] once it shows, or its clickable parent (Compose buttons are
         * clickable stacks around a TextView); of several, the last (drawn on top). Then runs the main looper.
         */
        fun click(root: View, text: String) {
            val targets = until { all(root) { it is TextView && it.text.toString() == text }.mapNotNull { clickable(it) }.takeIf { it.isNotEmpty() } }
            targets.last().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        private fun clickable(view: View?): View? = if (view == null || view.isClickable) view else clickable(view.parent as? View)

        /** The laid-out row of [list] that shows [text]. */
        fun row(list: RecyclerView, text: String): View {
            if (list.childCount == 0) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
            }
            return (0 until list.childCount).map(list::getChildAt).first { text in texts(it) }
        }

        /** The pushes the backend would have sent to [to], of [type]. */
        fun pushes(backend: server.Server, type: Int, to: Long): List<JsonObject> =
            synchronized(backend.pushes) { backend.pushes.filter { it["type"].asInt == type && it["to"].asLong == to } }
    }

    val annRegistration = register("Ann")
    val groupId = annRegistration.Groups[0].ID
    val code: String = call<FamilyEnableCodeResponse>(FamilyEnableCodeRequest(annRegistration.UserHash, groupId, true)).Groups[0].Code!!
    val bob: UserRegisterResponse = register("Bob")
    /** The login of whoever [logIn] logged in on this device (Ann unless told otherwise). */
    lateinit var me: UserLoginResponse

    init {
        call<ResponseBase>(FamilyJoinRequest(bob.UserHash, code))
        call<ResponseBase>(UserLocRequest(bob.UserHash, BOB_LAT, BOB_LNG, System.currentTimeMillis() / 1000, 12, "Prague", 0.5, "gps", null, true, 0, null))
    }

    /** Ann (or Bob) logs in on this device, location permissions granted as after onboarding. */
    fun logIn(asBob: Boolean = false): Family {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        me = call(UserLoginRequest((if (asBob) bob else annRegistration).Email, PASSWORD, "en", null, "udid"))
        assertEquals(ResponseBase.ResponseStatus.SUCCESS, me.Status)
        signIn(me)
        return this
    }
}
