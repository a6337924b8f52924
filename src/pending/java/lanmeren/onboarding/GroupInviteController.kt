/*
 * Links the start track view to its host activity. LanmeRenClickListener casts the view's
 * controller to this class to reach the activity, the root layout and the dashboard listener. On
 * construction, the class gets PseudoUserLocateViewModel from the activity's ViewModelStore
 * through ViewModelFactoryWithDeps. The contacts picker only opens when the current group has a
 * code, and each launch is logged as an onboarding step.
 */
package lanmeren.onboarding

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.Analytics
import app.analytics.events.AnalyticsEvent
import app.background.GroupManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.WeakContextWrapper

/**
 * Manages the visibility and state of the Start Track View which
 * provides the ability to send an invite to the user's contacts
 */
class GroupInviteController constructor(
    val activity: BaseActivity,
    val lifecycleOwner: LifecycleOwner,
    val dashboardVisibilityListener: DashboardVisibilityListener
): OnboardingActions {
    /**
     * Must be assigned before the hide action of LanmeRenClickListener reads it, or the access
     * throws.
     */
    lateinit var lanmeRenView: LanmeRenView
    /**
     * The collapse and expand actions dereference this with !!, so it must be set before those
     * clicks.
     */
    var rootLayout: ConstraintLayout? = null
    val tracker: OnboardingTracker = OnboardingTracker()

    /**
     * Starts true and becomes false once the view is expanded; every logged onboarding step
     * reports its current value.
     */
    var useOnboarding: Boolean = true

    val viewModel: PseudoUserLocateViewModel = ViewModelProvider(
        activity.viewModelStore,
        ViewModelFactoryWithDeps(
            WeakContextWrapper(activity),
            App.instance.storage
        )
    ).get(PseudoUserLocateViewModel::class.java)

    fun startContactsPicker() {
        val currentGroup = GroupManager.getCurrentGroup()
        // The safe call covers both a missing group and a null or empty code; in either case
        // nothing is logged and the picker is not opened.
        if (currentGroup?.code.isNullOrEmpty()) {
            activity.showError(R.string.general_connectionError)
            return
        }

        logOnboardingStep("add")

        activity.startActivityForResult(Intent(activity, PhoneContactsPickerActivity::class.java), 19508)
    }

    fun logOnboardingStep(yesNo: String) {
        Analytics.logEvent(AnalyticsEvent.EnterPhoneClickedEvent(AppPreferences.getInstance(activity).onboardingFlow, yesNo, useOnboarding))
    }

}
