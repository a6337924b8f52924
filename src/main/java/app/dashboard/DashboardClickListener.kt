/*
 * Runs one dashboard action per click, chosen by the integer actionId fixed at construction, so
 * one listener class serves many views. Most actions toggle the fragment's group chooser, start
 * another activity, or emit an event on the fragment's view model for observers to handle.
 * Premium-only actions check BillingManager first and emit an upsell event instead when it reports
 * no premium.
 */
package app.dashboard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.view.GravityCompat
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import analytics.events.InviteSource
import analytics.events.MapModeOpened
import billing2.BillingManager
import androidx.core.content.ContextCompat
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.events.MapType
import androidx.drawerlayout.widget.DrawerLayout
import app.mapitems.GroupPickable
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.MessagesActivity
import com.brilabex.garvivo.android.invites.invite.JoinGroupActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.support.ContactSupportDialog

/**
 * Each instance is bound to one action. actionId is matched against the private constants below,
 * and any id without a constant falls through to member tracking.
 */
class DashboardClickListener(
    private val fragment: DashboardFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            ACTION_OPEN_MENU -> {
                // Requires the fragment to be attached to a MainActivity; the cast fails if it is
                // detached or hosted by another activity.
                with(fragment.activity as MainActivity) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
                    val onboardingFlow = (applicationContext as App).userSession.onboardingFlow
                    Analytics.log(AnalyticsEvent.MenuBarShownEvent(onboardingFlow))
                }
            }

            ACTION_LOCK_GPS -> {
                with(fragment.viewModel) {
                    // Locking is premium-only; non-premium users get an upsell tagged with the
                    // LOCK source instead.
                    if (BillingManager.isPremium())
                        lockEvent.emit(true)
                    else
                        upsellEvent.emit(InviteSource.LOCK)
                }
            }

            ACTION_GROUP_CHOOSER_COLLAPSE -> {
                fragment.setGroupChooserExpanded(false)
            }

            // Toggles the chooser: an expanded chooser collapses and a collapsed one expands.
            ACTION_ADD_GROUP_MENU -> fragment.setGroupChooserExpanded(!fragment.groupChooserExpanded)

            ACTION_JOIN_GROUP -> {
                // The chooser is collapsed before the join screen starts; requireActivity throws
                // IllegalStateException if the fragment is not attached.
                fragment.setGroupChooserExpanded(false)
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, JoinGroupActivity::class.java))
            }

            ACTION_GROUP_MEMBERS -> {
                fragment.setGroupChooserExpanded(false)
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, MemberListActivity::class.java))
            }

            ACTION_MAP_TYPE -> {
                with(fragment.viewModel) {
                    Analytics.log(MapModeOpened)
                    val preferences = storage.preferences
                    // Switches between the hybrid (0) and the normal (1) map type
                    if (preferences.getInt("MapType", 1) == 0) {
                        // apply writes to disk asynchronously but updates the in-memory value at
                        // once, so a quick second tap already reads the new type.
                        preferences.edit().putInt("MapType", 1).apply()
                        mapTypeEvent.emit(MapType.NORMAL)
                    } else {
                        preferences.edit().putInt("MapType", 0).apply()
                        mapTypeEvent.emit(MapType.HYBRID)
                    }
                }
            }

            ACTION_QR_INFO -> {
                with(fragment.viewModel) {
                    val context = fragment.context
                    // Passes whether camera permission is already granted; a null context, as on a
                    // detached fragment, counts as not granted.
                    requestCameraPermission(
                        context != null &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    )
                }
            }

            ACTION_MAIL -> {
                Analytics.log(AnalyticsEvent.FeedbackFormClickedEvent("map"))
                val activity = fragment.requireActivity()
                ContactSupportDialog().show(activity.supportFragmentManager, "SurpriseOfferDialog")
            }

            ACTION_REFRESH_PERMISS -> {
                fragment.showPermissionDialog(false)
            }

            ACTION_LINK_CLICKED -> {
                with(fragment.viewModel) {
                    val onboardingFlow = storage.onboardingFlow
                    Analytics.log(AnalyticsEvent.GiftPopupClickedEvent(onboardingFlow))
                    giftPopupEvent.emit(true)
                }
            }

            ACTION_DESELECT_MEMBER -> fragment.viewModel.selectPickableDefault(GroupPickable)

            ACTION_CHAT -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, MessagesActivity::class.java))
            }

            else -> {
                // Tracks the selected member of the group, or the own member when none is selected
                val viewModel = fragment.viewModel
                val group = GroupManager.getSelectedGroup()
                // Nothing is emitted when no group is selected, or when the group has no selected
                // member and there is no own member either.
                if (group != null) {
                    val member = group.selectedMember ?: MemberManager.getOwnMember()
                    if (member != null) {
                        val memberId = member.id
                        // Same premium gate as the lock action: non-premium users get the LOCK
                        // upsell instead of real-time tracking of memberId.
                        if (BillingManager.isPremium())
                            viewModel.realTimeTrackingEvent.emit(memberId)
                        else
                            viewModel.upsellEvent.emit(InviteSource.LOCK)
                    }
                }
            }
        }
    }

    /**
     * These constants are private, so code outside this class must pass the raw numbers 0 to 12
     * when it constructs a listener.
     */
    private companion object {
        const val ACTION_OPEN_MENU = 0
        const val ACTION_LOCK_GPS = 1
        const val ACTION_GROUP_CHOOSER_COLLAPSE = 2
        const val ACTION_ADD_GROUP_MENU = 3
        const val ACTION_JOIN_GROUP = 4
        const val ACTION_GROUP_MEMBERS = 5
        const val ACTION_MAP_TYPE = 6
        const val ACTION_QR_INFO = 7
        const val ACTION_MAIL = 8
        const val ACTION_REFRESH_PERMISS = 9
        const val ACTION_LINK_CLICKED = 10
        const val ACTION_DESELECT_MEMBER = 11
        const val ACTION_CHAT = 12
    }
}
