/*
 * Adapts one target object to RxJava and Android callback interfaces. The kind fixed at
 * construction decides which type target is cast to and which of its methods runs. As a Consumer
 * or Function it forwards stream values to a DashboardUpdateHandler or a shared callback.
 * updatePin refreshes one of two map pin view classes. As a navigation listener it turns drawer
 * menu taps on the main activity into onboarding steps and screen launches. A target that does not
 * match the kind throws ClassCastException.
 */
package app.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import analytics.events.InviteSource
import app.dispatch5.GroupManager
import app.common.SharedCallback as EventCallback
import app.mapitems.Pickable as AvatarItem
import com.google.android.material.navigation.NavigationView
import com.brilabex.garvivo.android.AboutActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SettingsActivity
import com.brilabex.garvivo.android.invites.invitations.IncomingInvitationsActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.main.dashboard.MapPinView
import com.brilabex.garvivo.android.support.ContactSupportDialog
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneListActivity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// kind selects what the target is and which of its callbacks runs
class MainNavigationHandler(
    val target: Any,
    val kind: Int
) : Consumer<Any?>, Function<Any?, Any?>, NavigationView.OnNavigationItemSelectedListener {

    override fun accept(res: Any?) {
        when (kind) {
            // Kinds not listed in either group are ignored without any effect.
            0, 1, 2, 3, 4, 9 -> (target as DashboardUpdateHandler).invoke(res)
            5, 6, 10, 11, 12, 13 -> (target as EventCallback).invoke(res)
        }
    }

    override fun apply(res: Any): Any? = when (kind) {
        // Kind 7 must produce a list, and every other kind a single nullable avatar item. A result
        // of the other type throws at the cast.
        7 -> (target as DashboardUpdateHandler).invoke(res) as List<*>
        else -> (target as DashboardUpdateHandler).invoke(res) as AvatarItem?
    }

    fun updatePin() {
        when (kind) {
            // Two different MapPinView classes are handled: kind 15 uses the dashboard one, and
            // every other kind uses the one from the views package.
            15 -> (target as MapPinView).updateSelection()
            else -> (target as com.brilabex.garvivo.android.views.MapPinView).updateMarkerView()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as MainActivity

        // The drawer closes before any screen opens, for every item, including ids that match no
        // branch.
        activity.closeDrawer()
        val extras = Bundle()
        when (item.itemId) {
            R.id.about -> {
                // Each branch records an onboarding step under its own key before it opens the
                // screen.
                activity.startOnboarding("about")
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }

            R.id.members -> {
                activity.startOnboarding("family")
                activity.startActivity(
                    Intent(activity, MemberListActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", GroupManager.selectedGroupId)
                )
            }

            R.id.zones -> {
                activity.startOnboarding("zone")
                activity.startActivity(Intent(activity, ZoneListActivity::class.java))
            }

            R.id.incoming_invitations -> {
                activity.startOnboarding("invitations")
                activity.startActivity(Intent(activity, IncomingInvitationsActivity::class.java))
            }

            R.id.settings -> {
                activity.startOnboarding("settings")
                // The request code 24355 lets the activity recognise the settings result when it
                // comes back.
                activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), 24355)
            }

            R.id.premium -> {
                activity.startOnboarding("premium")
                activity.startActivity(PremiumActivity.createIntent(activity, InviteSource.MENU))
            }

            R.id.contact_support -> {
                activity.startOnboarding("support")
                Analytics.track(AnalyticsEvent.FeedbackFormClickedEvent("menu"))
                // Support opens as a dialog over this activity, not as a new screen, after the
                // click is tracked with the source menu.
                ContactSupportDialog().show(activity.supportFragmentManager, "ContactSupportDialog")
            }
        }
        // Returning true for every id, matched or not, tells NavigationView to show the item as
        // selected.
        return true
    }
}
