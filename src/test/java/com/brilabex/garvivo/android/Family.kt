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
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterRequest
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A family on the backend stand-in: Ann (admin) and Bob, who joined Ann's group by its code and
 * reported a location. Ann is logged in on this device the way LoginFragmentPassword does it: the
 * real UserLogin request, then App.onLoginSuccess and GroupManager.loadGroups.
 */
class Family(val backend: server.Server) {
    companion object {
        const val PASSWORD = "5f4dcc3b5aa765d61d8327deb882cf99"
        const val BOB_LAT = 50.08
        const val BOB_LNG = 14.42

        @Suppress("UNCHECKED_CAST")
        fun <T : ResponseBase> call(request: RequestBase): T = ApiClient2.request(request).blockingGet() as T

        fun register(name: String): UserRegisterResponse =
            call(UserRegisterRequest(name, "$name.${System.nanoTime()}@example.org", null, PASSWORD, null, null, "udid-$name"))

        /** Runs the main looper (letting the backend answer on its threads) until [done], at most [seconds]. */
        fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(seconds * 20) {
                looper.idleFor(Duration.ofMillis(50))
                if (done()) return true
                Thread.sleep(10)
            }
            return done()
        }

        /** Every text shown under [view]. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The first view under [view] that [matches]. */
        fun find(view: View, matches: (View) -> Boolean): View? = when {
            matches(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
            else -> null
        }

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
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        me = call(UserLoginRequest((if (asBob) bob else annRegistration).Email, PASSWORD, "en", null, "udid"))
        assertEquals(ResponseBase.ResponseStatus.SUCCESS, me.Status)
        (app as App).onLoginSuccess(me)
        GroupManager.loadGroups(me.Groups).blockingAwait()
        return this
    }
}
