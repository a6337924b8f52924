/*
 * Each entry is an internal extension property or function that calls one member of its receiver,
 * so code in this module can reach those members under the names used here.
 */
package app.dashboard

import android.view.View
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.main.dashboard.MapPinView
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.zone.ZoneListActivity

// The names MultiCallback's older kinds call, for the members the current classes have.
internal val App.userStorage: UserPreferences get() = userSession
internal fun UserPreferences.getCurrentUser() = currentUser()
internal fun MainActivity.closeMenu() = closeDrawer()
/**
 * The menu type string goes unchanged to startOnboarding, so logging a menu click starts
 * onboarding for that type.
 */
internal fun MainActivity.logMenuClick(type: String) = startOnboarding(type)
internal fun MapPinView.update() = refreshMarker()
/**
 * Looks up the activity's content frame by the platform id android.R.id.content.
 */
internal val LoginByPhoneActivity.contentView: View? get() = findViewById(android.R.id.content)
internal fun ZoneListActivity.onGroupUpdated() = onSyncComplete()
