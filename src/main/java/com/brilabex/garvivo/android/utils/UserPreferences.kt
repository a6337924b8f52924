/*
 * Wraps the app's default SharedPreferences as the store for the signed-in user's login data,
 * onboarding progress, location sending, map position, quick messages and web-to-app values. The
 * login response, group order and quick messages are parsed from stored JSON or keys on the first
 * read and kept in memory fields. setLoginResponse and setQuickMessages replace these fields and
 * reload empties them, so values written straight to prefs stay unseen until then. App holds the
 * one instance as userSession, and the companion returns it. logout wipes the store and writes
 * back a chosen set of values.
 */
package com.brilabex.garvivo.android.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.preference.PreferenceManager
import analytics.events.Analytics
import analytics.events.OnboardingFlow
import androidx.core.content.edit
import billing2.BillingManager
import app.coroutines.CoroutineLauncher
import app.util.AppHelpers
import app.notifications.NotificationFactory
import app.repository.AirportRepository
import app.dispatch5.MemberManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.PseudoInvite
import java.lang.ref.WeakReference
import java.util.HashSet

class UserPreferences(context: Context) {
    /**
     * The application context, held weakly. setSignificantMove reads it to send its broadcast and
     * skips the broadcast once the reference is gone.
     */
    @JvmField val contextRef: WeakReference<Context> = WeakReference<Context>(context.applicationContext)
    /**
     * Every key in this class lives in this one default preferences file; sharedPreferences and
     * preferences are the same object.
     */
    @JvmField val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /** Java callers read prefs both as a field and through this getter. */
    fun getPrefs(): SharedPreferences = prefs
    // Other names the callers use for prefs and loginResponse
    @JvmField val sharedPreferences: SharedPreferences = prefs
    fun getSharedPreferences(): SharedPreferences = prefs
    @JvmField val preferences: SharedPreferences = prefs
    fun getUser(): UserLoginResponse = loginResponse
    /** The stored login response (the name the invite link code reads it by). */
    fun load(): UserLoginResponse = loginResponse
    /** Signed in: the stored login has a user hash (the rule BlackFridayRepository.isLoggedIn uses too). */
    fun isLoggedIn(): Boolean = !loginResponse.UserHash.isNullOrEmpty()
    /** Replaces the quick-message cache with what the edit screen stored. */
    fun setQuickMessages(messages: ArrayList<String>) { cachedQuickMessages = messages }

    val currentUser: UserLoginResponse get() = loginResponse

    /** The step of the first-run flow the user left at (a UserFlowInterruption name), NONE at first. */
    val userFlowInterruption: String
        get() = prefs.getString("USER_FLOW_INTERRUPTION", "NONE") ?: "NONE"

    fun setUserFlowInterruption(step: com.brilabex.garvivo.android.trackybyphone.data.UserFlowInterruption) {
        prefs.edit { putString("USER_FLOW_INTERRUPTION", step.toString()) }
    }
    val user: UserLoginResponse @JvmName("getUserOf") get() = loginResponse
    /** The signed-in user's id, under the name the tutorial and phone-login code read it. */
    val userID: Long get() = loginResponse.ID
    @JvmName("getLoginResponseOf") fun getLoginResponse(): UserLoginResponse = loginResponse
    fun getLogin(): UserLoginResponse = loginResponse
    fun currentUser(): UserLoginResponse = loginResponse
    fun saveLoginResponse(response: UserLoginResponse?) = setLoginResponse(response)
    val apiLoginResponse get() = loginResponse
    val onboardingStep get() = onboardingScreen
    /**
     * clearPendingEvent, refresh and incrementEventIndex each advance the onboarding screen
     * counter by one.
     */
    fun clearPendingEvent() = incrementOnboardingScreen()
    fun step(): Int = onboardingScreen
    /**
     * Returns the onboarding screen counter, as step and getEventIndex do, not the login id (that
     * is userID).
     */
    fun getUserId(): Int = onboardingScreen
    fun refresh() = incrementOnboardingScreen()
    fun getEventIndex(): Int = onboardingScreen
    fun incrementEventIndex() = incrementOnboardingScreen()

    /** The onboarding starts again from its first step. */
    fun reset() = prefs.edit { remove("ONBOARDING_SCREEN") }

    /** Drops what is held in memory, so the next reads load the stored values again. */
    fun reload() {
        cachedLoginResponse = null
        cachedGroupsOrder = null
        cachedQuickMessages = null
    }

    val gson = Gson()
    /**
     * In-memory copy of ApiLoginResponse. The loginResponse getter fills it and setLoginResponse
     * replaces it.
     */
    var cachedLoginResponse: UserLoginResponse? = null
    /**
     * The parsed GroupsOrder, kept until reload.
     */
    var cachedGroupsOrder: LongArray? = null
    /**
     * Stays -1 until setLastGroup runs; the stored LastGroup key is not read back in this class.
     */
    var lastGroupId: Long = -1

    /** The last group id under the name GroupManager copies it to. */
    var cachedLastGroupId: Long
        get() = lastGroupId
        set(value) { lastGroupId = value }
    /**
     * Null means quickMessages rebuilds the list from the QuickMessageN keys on its next read.
     */
    var cachedQuickMessages: ArrayList<String>? = null
    /**
     * Time of the last sent location in ms: -1 before saveLastGpsSent runs, and 0 after it is
     * given null.
     */
    var lastGpsSentTime: Long = -1

    init {
        // Fill in the preset quick messages when none are stored yet
        if (quickMessages.size == 0) {
            prefs.edit {
                putString("QuickMessage1", context.getString(R.string.quickmessages_preset1))
                    .putString("QuickMessage2", context.getString(R.string.quickmessages_preset2))
                    .putString("QuickMessage3", context.getString(R.string.quickmessages_preset3))
            }
            // The read above cached an empty list. Clearing that cache lets the next read see the
            // three presets, which edit has already put into the in-memory prefs.
            cachedQuickMessages = null
        }
    }

    val isLoginByPhone: Boolean
        get() = prefs.getBoolean("LOGIN_BY_PHONE", false)

    fun setByPhoneRegistrationName(registrationName: String?) {
        prefs.edit { putString("BYPHONE_REGISTRATION_NAME", registrationName) }
    }

    fun setNeverAskAgainLocation(isNeverAsk: Boolean) {
        prefs.edit { putBoolean("IS_NEVER_ASK_AGAIN_LOCATION", isNeverAsk) }
    }

    val isWebToAppUser: Boolean
        get() = prefs.getBoolean("WEB_TO_APP_USER", false)

    val pendingInvites: ArrayList<com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite>?
        get() {
            // A missing key gives null rather than an empty list; a stored value is parsed as a
            // JSON array of PseudoPendingInvite.
            val invites: String? = prefs.getString("PSEUDO_PENDING_INVITES", null)
            if (invites != null) {
                return Gson().fromJson<ArrayList<com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite>?>(
                    invites,
                    object : TypeToken<ArrayList<com.brilabex.garvivo.android.trackybyphone.data.PseudoPendingInvite>?>() {}.type
                )
            }
            return null
        }

    fun incrementOnboardingScreen() {
        // The default is 1, so the first call stores 2, and each later call adds one to the stored
        // value.
        val curr: Int = this.onboardingScreen
        prefs.edit { putInt("ONBOARDING_SCREEN", curr + 1) }
    }

    val onboardingScreen: Int
        get() = prefs.getInt("ONBOARDING_SCREEN", 1)

    /** The onboarding is over: its screen counter is dropped (startOnboarding sets it again). */
    fun finishOnboarding() {
        prefs.edit { remove("ONBOARDING_SCREEN") }
    }

    val onboardingFlow: String
        get() {
            val defValue = OnboardingFlow.DEFAULT.value
            return prefs.getString("ONBOARDING_FLOW", defValue) ?: defValue
        }

    fun setInviteSent() {
        prefs.edit { putBoolean("INVITE_WAS_SENT", true) }
    }

    fun setWebToAppEmail(email: String?) {
        prefs.edit { putString("WEB_TO_APP_EMAIL", email) }
    }

    /** The web-to-app user is identified by the e-mail the link carries. */
    fun setWebToAppUserId(id: String?) = setWebToAppEmail(id)

    fun setWebToAppToken(token: String?) {
        prefs.edit { putString("WEB_TO_APP_TOKEN", token) }
    }

    fun addProcessedPurchaseToken(token: String?) {
        val key = "processed_purchase_tokens"
        // getStringSet's returned set must not be modified, so it is copied, extended and written
        // back as a new set.
        val existing: MutableSet<String?> = HashSet<String?>(
            prefs.getStringSet(
                key,
                HashSet<String>()
            )!!
        )
        existing.add(token)
        prefs.edit { putStringSet(key, existing) }
    }

    fun setDefaultString(key: String, value: String?) {
        // Writes only when the key is missing or empty, so an existing value wins: with "a"
        // stored, setDefaultString(key, "b") keeps "a".
        val exist = prefs.getString(key, null)
        if (exist != null && !exist.isEmpty()) {
            return
        }
        prefs.edit { putString(key, value) }
    }

    fun setMemberRequested(memberId: Long, requested: Boolean) {
        if (requested) {
            // The key for id 42 is Member42Requested; passing false removes the key instead of
            // storing false.
            prefs.edit { putBoolean("Member" + memberId + "Requested", true) }
        } else {
            prefs.edit { remove("Member" + memberId + "Requested") }
        }
    }

    fun hasAccessTo(memberId: Long): Boolean {
        // True for premium users; otherwise only for the signed-in user's own id.
        return BillingManager.isPremium() || memberId == this.loginResponse!!.ID
    }

    var loginResponse: UserLoginResponse
        @JvmName("loginResponseTo") set(value) = setLoginResponse(value)
        get() {
            if (cachedLoginResponse == null) {
                // With nothing stored, "{}" is parsed, which yields an object with default fields
                // rather than null.
                val json = prefs.getString("ApiLoginResponse", "{}")
                cachedLoginResponse = gson.fromJson(json, UserLoginResponse::class.java)
            }
            return cachedLoginResponse!!
        }

    val gpsInterval: Long
        get() = prefs.getLong("GpsInterval", (10 * 60 * 1000).toLong())

    val isBackgroundGps: Boolean
        get() = prefs.getBoolean("BackgroundGps", true)

    /** The older names the location service uses: the user's hash (null while logged out), */
    fun getUserHash(): String? = loginResponse.UserHash.takeIf { it.isNotEmpty() }

    val userHash: String?
        @JvmName("userHashValue") get() = getUserHash()

    /** whether the user is visible to the family (background GPS on), */
    fun isVisible(): Boolean = isBackgroundGps

    /** and how often the location is fetched. */
    fun getLocationInterval(): Long = gpsInterval

    val isMapAccuracyVisible: Boolean
        get() = prefs.getBoolean("MapAccuracyVisible", false)

    /**
     * Stored as a float, so the value read back has float precision; it is 0.0 when nothing was
     * saved.
     */
    val mapCenterLat: Double
        get() = prefs.getFloat("MapCenterLat", 0.0f).toDouble()

    val mapCenterLng: Double
        get() = prefs.getFloat("MapCenterLng", 0.0f).toDouble()

    val inAppLockerOfferEndTime: Long
        get() = prefs.getLong("in_app_locker_offer_end_time", 0)

    fun setPendingVoucherCode(code: String?) {
        if (code != null && !code.isEmpty()) {
            prefs.edit { putString("PendingVoucherCode", code) }
        } else {
            prefs.edit { remove("PendingVoucherCode") }
        }
    }

    val locationHistory: ArrayList<UserLocRequest.HistoryEntry>
        get() {
            // Unparsable JSON and a stored null both give an empty list.
            try {
                return Gson().fromJson<ArrayList<UserLocRequest.HistoryEntry>?>(
                    prefs.getString("LocationHistory", "[]"),
                    object : TypeToken<ArrayList<UserLocRequest.HistoryEntry>?>() {}.type
                ) ?: ArrayList()
            } catch (e: Exception) {
                val list: ArrayList<UserLocRequest.HistoryEntry> = ArrayList<UserLocRequest.HistoryEntry>()
                return list
            }
        }

    fun setDralaRelAfterInvite() {
        prefs.edit { putBoolean("PSEUDO_LOGIN_AFTER_INVITE", true) }
    }

    val groupsOrder: LongArray?
        get() {
            if (cachedGroupsOrder == null) {
                // Parsed once from GroupsOrder as a JSON long array, with "[]" as the default,
                // then reused until reload.
                val orderType = LongArrayTypeToken().type
                cachedGroupsOrder = gson.fromJson<LongArray?>(
                    prefs.getString("GroupsOrder", "[]"),
                    orderType
                )
            }
            return cachedGroupsOrder
        }

    val quickMessages: ArrayList<String>
        get() {
            if (cachedQuickMessages == null) {
                cachedQuickMessages = ArrayList<String>()
                // The keys run QuickMessage1, QuickMessage2 and on, and the loop stops at the
                // first missing or empty one. With 1 and 3 set but 2 empty, only message 1 is
                // listed.
                var i = 1
                while (true) {
                    val msg: String = prefs.getString("QuickMessage" + i++, "")!!
                    if (msg.length <= 0) break
                    cachedQuickMessages!!.add(msg)
                }
            }
            return cachedQuickMessages!!
        }

    fun logout() {
        // Captured before the wipe below removes LOGIN_BY_PHONE: 2 for phone login, 1 otherwise.
        val loginType = if (this.isLoginByPhone) 2 else 1
        // Needs the cached login response to be loaded; the !! throws while it is still null.
        val registrationName = this.cachedLoginResponse!!.Name
        // keep
        val webToAppToken = prefs.getString("WEB_TO_APP_TOKEN", null)
        val webToAppEmail = prefs.getString("WEB_TO_APP_EMAIL", null)
        val webToAppStart = prefs.getBoolean("WEB_TO_APP_START", false)
        val webToAppFinish = prefs.getBoolean("WEB_TO_APP_FINISH", false)
        val lat: Double = this.mapCenterLat
        val lng: Double = this.mapCenterLng
        // Zoom defaults to 16 when unset; it is written back with the map centre after the wipe.
        val zoom = prefs.getFloat("MapZoom", 16.0f)

        // clear
        prefs.edit { clear() }

        // keep
        prefs.edit {
            // Each edit block is applied in turn, so these writes land after the clear above.
            putFloat("MapCenterLat", lat.toFloat())
            .putFloat("MapCenterLng", lng.toFloat())
            .putFloat("MapZoom", zoom)
        }
        // An empty geofence history, a zeroed last-GPS record and an empty location history
        // replace what the wipe removed.
        val geofenceHistory: MutableList<Any?> = ArrayList<Any?>()
        prefs.edit { putString("GeofenceHistory", Gson().toJson(geofenceHistory)) }
        saveLastGpsSent(null)
        prefs.edit { putString("LocationHistory", "[]") }
        // An empty response becomes both the cache and the stored JSON. setLoginResponse still
        // compares its subscription with the previous cached user's.
        setLoginResponse(UserLoginResponse())
        setWebToAppEmail(webToAppEmail)
        setWebToAppToken(webToAppToken)
        prefs.edit { putBoolean("WEB_TO_APP_START", webToAppStart) }
        prefs.edit { putBoolean("WEB_TO_APP_FINISH", webToAppFinish) }

        // Phone users keep their name stored under BYPHONE_REGISTRATION_NAME.
        if (loginType == 2) {
            this.setByPhoneRegistrationName(registrationName)
        }

        // loginType is set to 1 or 2 only, so the else branch is not reached.
        val logoutFrom = when (loginType) {
            1 -> "EMAIL"
            2 -> "PSEUDO"
            else -> throw NullPointerException()
        }
        prefs.edit { putString("LOGOUT_FROM", logoutFrom) }
    }

    fun setLoginByPhone(value: Boolean) {
        prefs.edit { putBoolean("LOGIN_BY_PHONE", value) }
    }

    fun setLoginResponse(response: UserLoginResponse?) {
        // A null response throws here; any positive Upsell sets the analytics user property.
        if (response!!.Upsell > 0) {
            Analytics.setUserProperty("upsell_done", "true")
        }

        // SubscriptionExpires is in seconds, hence the * 1000 to compare with currentTimeMillis.
        // This read still returns the previous user, because the cache is replaced only on the
        // next lines, and that order is what makes the old and new comparison possible.
        val oldSubExp: Long = this.loginResponse!!.SubscriptionExpires * 1000
        var oldCanceled = false
        if (oldSubExp >= System.currentTimeMillis()) {
            oldCanceled = true
        }
        this.cachedLoginResponse = response
        var newCanceled = false
        if ((this.loginResponse!!.SubscriptionExpires * 1000) >= System.currentTimeMillis()) {
            newCanceled = true
        }
        // Runs only when the subscription goes from expired or none to unexpired. For example, an
        // old value of 0 gives 0 < now (false), and a new expiry one day ahead gives true. The
        // notification also needs an own member, the push_unlim_zones_android flag and no blocked
        // channels.
        if (!oldCanceled && newCanceled) {
            val app = App.instance
            if (MemberManager.getOwnMember() != null) {
                val isUnlimZones = RemoteConfigProvider.instance.remoteConfig.getBoolean("push_unlim_zones_android")
                if (isUnlimZones && AppHelpers.hasNoBlockedChannels(app)) {
                    // The same id 91112 is passed to the factory and to notify, so a repeat
                    // replaces the earlier notification.
                    val notification = NotificationFactory.create(app!!, R.string.push_unlim_zones_title, R.string.push_unlim_zones_desc, 91112)
                    val notificationManager = app.getSystemService("notification") as NotificationManager?
                    notificationManager?.notify(91112, notification)
                }
            }
        }

        // Groups are set aside and replaced by an empty list so they are not written into the
        // stored JSON. Afterwards they and Invites are put back on the same object, which is also
        // the cached one.
        val groups = response.Groups
        val pseudoInvites = response.Invites
        response.Groups = ArrayList()
        val edit: SharedPreferences.Editor = prefs.edit()
        // An empty timestamp leaves the stored AirportsTimestamp as it was.
        if (response.AirportsTimestamp != "") {
            edit.putString("AirportsTimestamp", response.AirportsTimestamp)
        }
        // Airports are handed to the launch on AirportRepository.scope before the field is nulled.
        // They are therefore left out of the stored JSON, and the passed object has no Airports
        // afterwards.
        CoroutineLauncher.launch(AirportRepository.scope, null, androidx.room.e_2(response.Airports, null, 4), 3)

        response.Airports = null
        val responseStr = this.gson.toJson(response)
        // One editor collects the timestamp and the JSON and applies them together.
        edit.putString("ApiLoginResponse", responseStr)
        edit.apply()
        response.Groups = groups
        response.Invites = pseudoInvites
    }

    fun setLastGroup(id: Long) {
        lastGroupId = id
        // Also updates lastGroupId in memory, which cachedLastGroupId reads.
        prefs.edit {putLong("LastGroup", lastGroupId)
        }

    }

    fun setSubscriptionExpires(expires: Long) {
        // Takes milliseconds and keeps seconds (90000 ms becomes 90), then saves the whole
        // response again through setLoginResponse.
        this.loginResponse!!.SubscriptionExpires = expires / 1000
        this.setLoginResponse(this.loginResponse)
    }

    fun saveLastGpsSent(location: Location?) {
        // A null location records 0 for time, position and accuracy; logout relies on this to
        // reset the record.
        lastGpsSentTime = if (location != null) location.time else 0
        prefs.edit {
            putFloat("LastGpsSentLat", (if (location != null) location.latitude else 0.0).toFloat())
                .putFloat("LastGpsSentLng", (if (location != null) location.longitude else 0.0).toFloat())
                .putFloat("LastGpsSentAcc", (if (location != null) location.accuracy else 0.0f))
                .putLong("LastGpsSent", if (location != null) location.time else 0)

           }
    }

    fun setLastPushCheckinTime() {
        prefs.edit {
            // Stored in seconds, unlike the millisecond GPS times.
            putLong("last_push_chekin_time", System.currentTimeMillis() / 1000)

        }
    }

    fun setSignificantMove(value: Boolean) {
        // Writes and broadcasts only when the value actually changes, so setting the same value
        // again sends nothing.
        if (prefs.getBoolean("LastGpsSentSignificantMove", false) != value) {
            prefs.edit { putBoolean("LastGpsSentSignificantMove", value) }

            val c = contextRef.get()
            if (c != null) {
                val intent = Intent("com.brilabex.garvivo.android.ACTION_LOCATIONINTERVAL_CHANGED")
                c.sendBroadcast(intent)
            }
        }
    }

    /** Flights are shown for the own member, and for others with premium (see Member.getLat). */
    fun isOwnUserOrPremium(memberId: Long): Boolean = memberId == loginResponse.ID || billing2.BillingManager.isPremium()

    /** Flight positions are re-announced for the own user, or for any member once premium. */
    fun shouldTrackFlight(memberId: Long): Boolean = isOwnUserOrPremium(memberId)

    /** Remembers that a location was asked of [memberId]. */
    fun setLocationRequested(memberId: Long, requested: Boolean) {
        // Separate from setMemberRequested: the key for id 42 is LocationRequested_42, and false
        // is stored rather than removed.
        prefs.edit { putBoolean("LocationRequested_$memberId", requested) }
    }

    /** MainActivity starts the location service when this is on (the older MapActivity asked isLocationSharingOn). */
    fun hasPushPending(): Boolean = isBackgroundGps
    /** Marks the name as confirmed for this session (read with the name prompts). */
    fun setNameConfirmed(confirmed: Boolean) {
        prefs.edit { putBoolean("NAME_WAS_CHANGED_THIS_SESSION", confirmed) }
    }


    companion object {
        @JvmStatic
        fun get(context: Context): UserPreferences = getInstance(context)

        @JvmStatic
        fun getInstance(context: Context): UserPreferences {
            // The context's application must be App, or the cast throws. The returned object is
            // App's existing userSession, not a new instance.
            val app = context.applicationContext as App
            return app.userSession
        }

        /** The shared preferences of the app (the name the logout task uses). */
        @JvmStatic
        fun from(context: Context): UserPreferences = getInstance(context)
    }

    /** The subscription's expiry in ms; 0 when there is none. */
    fun getSubscriptionExpiration(): Long = getUser().SubscriptionExpires * 1000

    /** The signed-in user's login data, with the groups the user belongs to. */
    fun getCurrentMember(): UserLoginResponse = loginResponse
}
