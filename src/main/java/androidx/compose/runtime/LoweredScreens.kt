package androidx.compose.runtime

import androidx.compose.ui.Modifier
import com.brilabex.garvivo.android.onboarding.permissions.CrossPlatformFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment

// The lowered entries (content, composer, change flags) of the onboarding screens x_2 runs: each
// composes the fragment's screen with [onContinue] as its continue action.

fun CrossPlatformFragment.Screen(onContinue: () -> Unit, composer: Any?, changed: Int) = ComposeContent(onContinue)

fun LocationHistoryFragment.Screen(onContinue: () -> Unit, composer: Any?, changed: Int) = ComposeLocationHistory(onContinue)

fun LocationUpdateFragment.Screen(onContinue: () -> Unit, composer: Any?, changed: Int) = LocationUpdateContent(onContinue)

/** The schedule list of the location-update screen, drawn with [modifier]. */
fun LocationUpdateFragment.Content(modifier: Modifier, composer: Any?, changed: Int) = ScheduleList(modifier)

fun WeeklyLocationSummaryFragment.Screen(onContinue: () -> Unit, composer: Any?, changed: Int) = buildSummaryContent(onContinue)

/** The observer an h3_2 holds: in this build the h3_2 is the observer itself. */
val h3_2.a: c3_2 get() = this
