/*
 * Gives the invite card's click handlers the activity, lifecycle owner and dashboard container
 * they need, plus a PseudoUserLocateViewModel taken from the activity's ViewModelStore. Its
 * methods log EnterPhoneClickedEvent and start other screens from the activity. The contact picker
 * result comes back under 19508, the locating screen result under 19509, and the enter-phone
 * screen opens through LoginRouter. lanmeRenView and containerLayout must be assigned before the
 * click handlers that read them run.
 */
package invite

import android.content.Intent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import analytics.events.Analytics
import analytics.events.AnalyticsEvent.EnterPhoneClickedEvent

import app.dispatch5.GroupManager

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences

class InviteFlowController(
    val activity: BaseActivity,
    val lifecycleOwner: LifecycleOwner,
    val dashboardVisibilityListener: PositionViewContainer,
) : InviteFlowListener {

    /**
     * Read by action 6 of LanmeRenClickListener. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lanmeRenView: LanmeRenView
    /**
     * Collapsing or expanding the card dereferences this with !!, so it must be set before either
     * runs.
     */
    var containerLayout: ConstraintLayout? = null
    /**
     * Starts true and is sent with each event trackInviteEvent logs. Expanding the card sets it
     * false, so later invite events report false.
     */
    var tracked: Boolean = true

    /**
     * ViewModelProvider keyed on the activity's store returns the instance already stored there,
     * so controllers on the same activity share one view model. The factory runs only when none
     * exists yet.
     */
    val viewModel = run {
        val resources = ContextStrings(activity)
        val storage = App.instance.storage
        val factory = ViewModelFactoryImpl(resources, storage)
        ViewModelProvider(activity.viewModelStore, factory)
            .get(PseudoUserLocateViewModel::class.java)
    }

    private val navigator = LoginRouter()

    /**
     * The shown callers pass "add", "scan" or "later" to tell which control started the flow.
     */
    fun trackInviteEvent(source: String) {
        Analytics.track(
            EnterPhoneClickedEvent(
                UserPreferences.getInstance(activity).onboardingFlow,
                source,
                tracked
            )
        )
    }

    fun addContact() {
        val context = activity
        val selectedGroup = GroupManager.getSelectedGroup()
        // With no selected group, or a group whose code is empty, the user only sees the
        // connection error. No event is logged and no picker opens.
        val code = selectedGroup?.code ?: ""
        if (code.isEmpty()) {
            context.showNotificationError(R.string.general_connectionError)
            return
        }
        trackInviteEvent("add")
        val intent =
            Intent(context, PhoneContactsPickerActivity::class.java)
        // The picked contact is delivered to the activity's onActivityResult under request code
        // 19508.
        context.startActivityForResult(intent, 19508)
    }

    /** Opens the locating screen for the invited number; its result returns under 19509. */
    internal fun showPseudoUserLocate(data: PseudoUserLocateViewModel.PseudoUserLocateData) {
        // The !! on name and phone throw NullPointerException before any screen opens if either is
        // null.
        val intent = Intent(activity, com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity::class.java)
            .putExtra(com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity.userNameExtraKey, data.userInviteName!!)
            .putExtra(com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity.userPhoneExtraKey, data.userInvitePhone!!)
            .putExtra(com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity.groupInviteTypesKey, data.groupInviteTypes)
        activity.startActivityForResult(intent, 19509)
    }

    /** After an invite, a user without a name of their own is asked for their phone number. */
    fun openEnterPhoneScreen(show: Boolean) {
        // Passing false does nothing.
        if (show) navigator.openEnterPhoneScreen(activity)
    }
}

/** What the dashboard's invite views hand their flow to; InviteFlowController is the one kind. */
interface InviteFlowListener
