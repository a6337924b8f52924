/*
 * Handles every click on the start track view, choosing its behaviour from the fixed action code
 * it was built with. Most branches reach the GroupInviteController through the view's controller.
 * They do nothing when the controller is null and throw ClassCastException when it is some other
 * type. The collapse and expand branches mirror each other: each swaps the compact and expanded
 * views, stores START_TRACK_VIEW_COLLAPSED, tells the DashboardFragment, and re-anchors the frame
 * with an animated ConstraintSet change.
 */
package lanmeren.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.events.Analytics
import app.analytics.events.AnalyticsEvent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.ViewUtils

/**
 * Action codes: 0 scans a QR invite, 1 and 2 pick a country, 3 toggles the privacy text, 4 and 5
 * open the contacts picker, 6 hides the view, 7 collapses it, and any other value expands it.
 */
class LanmeRenClickListener constructor(
    val lanmeRenView: LanmeRenView,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Scan a QR invite, asking for the camera permission first
            0 -> lanmeRenView.controller?.let { listener ->
                val controller = listener as GroupInviteController
                val activity = controller.activity
                // Without the camera permission, this branch only requests it under request code
                // 19507; it neither logs the step nor opens the scanner.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    controller.logOnboardingStep("scan")
                    activity.startActivity(ScanQrInviteActivity.newIntent(activity, false, false))
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 19507)
                }
            }

            // Choose the country of the phone number
            1, 2 -> lanmeRenView.controller?.let { listener ->
                val activity = (listener as GroupInviteController).activity
                // The chosen country comes back to the activity's result callback under request
                // code 19510.
                activity.startActivityForResult(Intent(activity, ChooseCountryActivity::class.java), 19510)
            }

            // This action needs no controller, so it still works when the view has none.
            3 -> LanmeRenView.togglePrivacyDescription(lanmeRenView)

            // Both codes run the same guarded picker launch, which can stop early with a
            // connection error.
            4, 5 -> lanmeRenView.controller?.let { listener ->
                (listener as GroupInviteController).startContactsPicker()
            }

            // Hide the start track view until the next session
            6 -> lanmeRenView.controller?.let { listener ->
                val controller = listener as GroupInviteController
                val activity = controller.activity
                // Hides the controller's own lateinit view, not the lanmeRenView passed to this
                // listener.
                ViewUtils.setVisible(controller.lanmeRenView, false)
                activity.storage.preferences.edit().putBoolean("START_TRACK_VIEW_COLLAPSED", true).apply()
                (controller.dashboardVisibilityListener as DashboardFragment).onStartTrackViewCollapsed(true)
                // The collapsed flag is written through the activity's storage, while the session
                // flag goes through AppPreferences.getInstance; both use apply, so the writes
                // happen asynchronously.
                AppPreferences.getInstance(activity).preferences.edit().putBoolean("START_TRACK_VIEW_CLOSED_SESSION", true).apply()
            }

            // Collapse the start track view below the toolbar
            7 -> with(lanmeRenView) {
                // Uses the view's window token, so any soft keyboard shown over this window is
                // dismissed before the expanded view disappears.
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                // The view swap happens even without a controller; only the preference and layout
                // changes below depend on it.
                lanmeRenExpandedView.visibility = View.GONE
                lanmeRenCompactView.visibility = View.VISIBLE
                controller?.let { listener ->
                    val groupInviteController = listener as GroupInviteController
                    groupInviteController.activity.storage.preferences.edit().putBoolean("START_TRACK_VIEW_COLLAPSED", true).apply()
                    (groupInviteController.dashboardVisibilityListener as DashboardFragment).onStartTrackViewCollapsed(true)
                    // Throws NullPointerException if the controller's rootLayout was never set.
                    val rootLayout = groupInviteController.rootLayout!!
                    // Unique view ids are required for ConstraintLayout positioning
                    for (i in 0 until rootLayout.childCount) {
                        val child: View = rootLayout.getChildAt(i)

                        // Only direct children get generated ids, because ConstraintSet.clone
                        // reads the ids of the root layout's direct children.
                        if (child.id == View.NO_ID) {
                            child.id = View.generateViewId()
                        }
                    }
                    // Must run before applyTo, so that the constraint change that follows is
                    // animated instead of applied at once.
                    TransitionManager.beginDelayedTransition(rootLayout)
                    ConstraintSet().apply {
                        clone(rootLayout)
                        // The bottom anchor is dropped before the top one is added, so the frame
                        // hangs just below the toolbar guideline instead of being stretched
                        // between both.
                        clear(R.id.startTrackViewFrameLayout, ConstraintSet.BOTTOM)
                        connect(
                            R.id.startTrackViewFrameLayout,
                            ConstraintSet.TOP,
                            R.id.toolbar_guideline,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(rootLayout)
                    }
                    groupInviteController.logOnboardingStep("later")
                }
            }

            // Expand the start track view to the bottom of the layout
            else -> with(lanmeRenView) {
                lanmeRenCompactView.visibility = View.GONE
                lanmeRenExpandedView.visibility = View.VISIBLE
                controller?.let { listener ->
                    val groupInviteController = listener as GroupInviteController
                    val activity = groupInviteController.activity
                    // Writing false undoes the collapsed flag set by actions 6 and 7, so the
                    // stored state matches the expanded view.
                    activity.storage.preferences.edit().putBoolean("START_TRACK_VIEW_COLLAPSED", false).apply()
                    (groupInviteController.dashboardVisibilityListener as DashboardFragment).onStartTrackViewCollapsed(false)
                    val rootLayout = groupInviteController.rootLayout!!
                    // Unique view ids are required for ConstraintLayout positioning
                    for (i in 0 until rootLayout.childCount) {
                        val child: View = rootLayout.getChildAt(i)

                        if (child.id == View.NO_ID) {
                            child.id = View.generateViewId()
                        }
                    }
                    TransitionManager.beginDelayedTransition(rootLayout)
                    ConstraintSet().apply {
                        clone(rootLayout)
                        // Reverses the collapse: the top anchor is dropped and the frame is pinned
                        // to the parent's bottom edge.
                        clear(R.id.startTrackViewFrameLayout, ConstraintSet.TOP)
                        connect(
                            R.id.startTrackViewFrameLayout,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(rootLayout)
                    }
                    // From here on, every EnterPhoneClickedEvent that the controller logs reports
                    // that onboarding is off.
                    groupInviteController.useOnboarding = false
                    Analytics.logEvent(
                        AnalyticsEvent.LanmeRenExpandedEvent(AppPreferences.getInstance(activity).onboardingFlow)
                    )
                    // The onboarding flow is read again, this time through the App's storage
                    // instead of AppPreferences.getInstance, and the event is sent with false.
                    Analytics.logEvent(
                        AnalyticsEvent.StartTrackViewShownEvent((activity.applicationContext as App).storage.onboardingFlow, false)
                    )
                }
            }
        }
    }

}
