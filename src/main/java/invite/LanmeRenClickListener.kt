/*
 * Handles every click on the invite card, and action decides what each click does. Most branches
 * reach the InviteFlowController through the view's lanmeRenListener and use its activity to start
 * screens or ask for a permission. Results return to that activity under request codes. Collapse
 * (7) and expand (any other unlisted value) swap the card's opened and collapsed views, store the
 * collapsed state in session prefs, toggle the dashboard overlays and animate a constraint change
 * on the controller's containerLayout. Action 6 hides the card outright and also marks it closed
 * for the session in UserPreferences.
 */
package invite

import android.Manifest
import android.content.Context
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker

import analytics.events.Analytics
import analytics.events.AnalyticsEvent.EnterPhoneShownEvent
import analytics.events.AnalyticsEvent.MainScreenLetsFindPopupClickedEvent

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.utils.ViewUtils

/**
 * `action` picks the behaviour of the click. Most branches do nothing when the view has no
 * lanmeRenListener, and they throw ClassCastException if that listener is not an
 * InviteFlowController.
 */
class LanmeRenClickListener(
    private val view: LanmeRenView,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is ignored: everything comes from the card and action. Any action outside
     * 0 to 7 falls to the expand branch.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Scan a QR invite, asking for the camera first
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    val requiredListener = listener as InviteFlowController
                    val context = requiredListener.activity
                    // Only with the camera already granted does this click log "scan" and open the
                    // scanner. Otherwise it just requests the permission under 19507 and opens
                    // nothing.
                    if (PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PermissionChecker.PERMISSION_GRANTED) {
                        requiredListener.trackInviteEvent("scan")
                        val intent = ScanQrInviteActivity.createIntent(context, false, false)
                        context.startActivity(intent)
                    } else {
                        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 19507)
                    }
                }
            }
            1 -> {
                // Pick a country
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    val requiredListener = listener as InviteFlowController
                    val context = requiredListener.activity
                    val intent = Intent(context, ChooseCountryActivity::class.java)
                    // The chosen country returns to the activity under request code 19510.
                    context.startActivityForResult(intent, 19510)
                }
            }
            2 -> {
                // Pick a country
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    val requiredListener = listener as InviteFlowController
                    val context = requiredListener.activity
                    val intent = Intent(context, ChooseCountryActivity::class.java)
                    context.startActivityForResult(intent, 19510)
                }
            }
            3 -> {
                // Submitting the typed number goes through LanmeRenView itself and needs no
                // listener, so this runs even when lanmeRenListener is null.
                LanmeRenView.submitPhoneNumber(view)
            }
            4 -> {
                val listener = this.view.lanmeRenListener
                // addContact may show a connection error instead of opening the contact picker
                // when the selected group has no code.
                if (listener != null) {
                    (listener as InviteFlowController).addContact()
                }
            }
            5 -> {
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    (listener as InviteFlowController).addContact()
                }
            }
            6 -> {
                // Hide the view for the rest of the session
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    val requiredListener = listener as InviteFlowController
                    val context = requiredListener.activity
                    val phoneView = requiredListener.lanmeRenView
                    // This hides the card without swapping its inner views, unlike the collapse
                    // branch.
                    ViewUtils.setVisible(phoneView, false)
                    val userPreferences = context.session.prefs
                    // This writes the same session key the collapse branch sets, so the card also
                    // counts as collapsed.
                    userPreferences.edit().putBoolean("START_TRACK_VIEW_COLLAPSED", true).apply()
                    // This throws ClassCastException if the dashboard container is not a
                    // DashboardFragment. The same cast appears in the collapse and expand
                    // branches.
                    val dashboardFragment = requiredListener.dashboardVisibilityListener as DashboardFragment
                    dashboardFragment.setOverlaysVisible(true)
                    val userPreferences2 = UserPreferences.getInstance(context).prefs
                    // This is a separate key in a separate store, the UserPreferences prefs rather
                    // than the activity's session prefs.
                    userPreferences2.edit().putBoolean("START_TRACK_VIEW_CLOSED_SESSION", true).apply()
                }
            }
            7 -> {
                // Collapse the view
                val view1 = view
                val context = view1.context
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Closes the soft keyboard for the card's window before the opened view is set to
                // GONE.
                inputMethodManager.hideSoftInputFromWindow(view1.windowToken, 0)
                view.openedView.visibility = View.GONE
                view.collapsedView.visibility = View.VISIBLE
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    val requiredListener = listener as InviteFlowController
                    val userPreferences = requiredListener.activity.session.prefs
                    userPreferences.edit().putBoolean("START_TRACK_VIEW_COLLAPSED", true).apply()
                    val dashboardFragment = requiredListener.dashboardVisibilityListener as DashboardFragment
                    dashboardFragment.setOverlaysVisible(true)
                    // Throws NullPointerException if the controller's containerLayout was never
                    // set.
                    val constraintLayout = requiredListener.containerLayout!!

                    // Every child with NO_ID gets a generated id before the constraint changes
                    // below, so each child of the layout has an id.
                    for (i in 0 until constraintLayout.childCount) {
                        val child = constraintLayout.getChildAt(i)
                        if (child.id == View.NO_ID) {
                            child.id = View.generateViewId()
                        }
                    }

                    // Must come before the constraint changes: the platform records the current
                    // layout here and animates whatever changes on the next layout pass.
                    TransitionManager.beginDelayedTransition(requiredListener.containerLayout)
                    val constraintSet = androidx.constraintlayout.widget.d_2()
                    constraintSet.f(requiredListener.containerLayout)
                    constraintSet.e(4)
                    constraintSet.g(3, R.id.toolbar_guideline)
                    constraintSet.b(requiredListener.containerLayout)
                    // "later" is logged only after the collapse has been applied.
                    requiredListener.trackInviteEvent("later")
                }
            }
            else -> {
                // Expand the view
                view.collapsedView.visibility = View.GONE
                // Only the view swap happens without a listener. The stored state, overlays,
                // animation and analytics below need one.
                this.view.openedView.visibility = View.VISIBLE
                val listener = this.view.lanmeRenListener
                if (listener != null) {
                    val requiredListener = listener as InviteFlowController
                    val context = requiredListener.activity
                    val userPreferences = context.session.prefs
                    // Stores the expanded state, the opposite of the collapse branch's write to
                    // the same key.
                    userPreferences.edit().putBoolean("START_TRACK_VIEW_COLLAPSED", false).apply()
                    val dashboardFragment = requiredListener.dashboardVisibilityListener as DashboardFragment
                    // Overlays are hidden while the card is open and shown again when it collapses
                    // or is closed.
                    dashboardFragment.setOverlaysVisible(false)
                    val constraintLayout = requiredListener.containerLayout!!

                    for (i in 0 until constraintLayout.childCount) {
                        val child = constraintLayout.getChildAt(i)
                        if (child.id == View.NO_ID) {
                            child.id = View.generateViewId()
                        }
                    }

                    TransitionManager.beginDelayedTransition(requiredListener.containerLayout)
                    val constraintSet = androidx.constraintlayout.widget.d_2()
                    constraintSet.f(requiredListener.containerLayout)
                    constraintSet.e(3)
                    constraintSet.g(4, 0)
                    constraintSet.b(requiredListener.containerLayout)
                    // After the first expand, every later trackInviteEvent call from this
                    // controller reports false.
                    requiredListener.tracked = false
                    // The onboarding flow is read from two sources: UserPreferences for the popup
                    // event, and the App's storage for EnterPhoneShownEvent.
                    val flow = UserPreferences.getInstance(context).onboardingFlow
                    Analytics.track(MainScreenLetsFindPopupClickedEvent(flow))
                    // Throws ClassCastException if the application context is not App.
                    val flow2 = (context.applicationContext as App).storage.onboardingFlow
                    Analytics.track(
                        EnterPhoneShownEvent(
                            flow2,
                            false
                        )
                    )
                }
            }
        }
    }
}
