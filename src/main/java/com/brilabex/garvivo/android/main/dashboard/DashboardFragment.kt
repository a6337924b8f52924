/*
 * Hosts the main map screen. onViewCreated inflates and wires the buttons, lists, bottom sheet,
 * banners, insets and the invite flow, then asks for the map asynchronously. onMapReady binds
 * every MapViewModel stream to the map controller, adapters and dialogs. Clicks and sheet events
 * leave through numbered click and callback adapters that are given this fragment. Activity
 * results, permission results, push broadcasts and a launch action code are routed by integer code
 * to the view model, the invite controller or other screens. Each lifecycle callback forwards to
 * the map view by hand: receivers are registered in onResume and removed in onPause, and static
 * state shared beyond the fragment is released in onDestroy.
 */
package com.brilabex.garvivo.android.main.dashboard

import app.ads2.BannerState as BannerAdHolder
import analytics.events.Analytics
import analytics.events.GroupListOpenedEvent
import analytics.events.InviteSource
import analytics.events.LocationTrackingPopupPressedEvent
import analytics.PhoneNumberSource
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownViewModel
import app.ui.callbacks.LambdaCallbackAdapter
import banner.FloatingBannerController
import card.MemberStatusController
import app.memberstatus.CardState as RecordingSession
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import app.mapitems.Pickable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.HelpToReconnectActivity
import com.brilabex.garvivo.android.MessagesActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.flight.FlightDetailActivity
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.maps.MapViewImpl
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.ui.precise.AskPreciseLocationDialog
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.RealTimeTracking
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.WeakContextWrapper as ServiceLocator
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences
import com.brilabex.garvivo.android.utils.setVisible
import com.brilabex.garvivo.android.views.DashboardSideNavigationView
import com.brilabex.garvivo.android.views.NotificationTextView
import app.dashboard.BadgeResolver as BadgeManager
import app.dashboard.CardSheetCallback
import app.dashboard.LaunchIntentHandler as ChannelRouter
import app.dashboard.DashboardCallback
import app.dashboard.DashboardClickListener
import app.dashboard.DashboardInsetsListener
import app.dashboard.MapNavigator as DashboardNavigator
import app.dashboard.GroupChooserAdapter as GroupsAdapter
import app.dashboard.MemberMapController as MapController
import app.dashboard.MapViewModel
import app.dashboard.ViewModelFactory as MapViewModelFactory
import app.dashboard.CenteredItemDecoration as PickListAdapter
import app.dashboard.PickMemberAdapter
import dashboardmap.MemberMappable
import app.invites.WindowInsetsPadder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logError
import logging.logInfo
import app.dispatch5.BlackFridayRepository
import app.dispatch5.GroupManager
import managers.LocationRefresher
import app.dispatch5.MemberManager
import naming.DefaultNames
import app.util.AppHelpers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import billing2.BillingManager as PremiumState
import invite.InviteFlowController
import invite.InviteFlowListener
import invite.PseudoUserLocateViewModel as LanmeRenViewModel
import app.tutorial.TutorialContext
import app.tutorial.TutorialViewModel
import zone.ui.ZoneActionsPanel

/**
 * Implements InviteFlowListener so the invite controller built in onViewCreated can call back into
 * it. Most fields are lateinit and can only be used after onViewCreated has run.
 */
class DashboardFragment : Fragment(), InviteFlowListener {

    companion object {
        /**
         * Fallback for the pushStartAction extra. Any negative value means no action code was
         * given, and only then does onMapReady run the new-terms check.
         */
        private const val DEFAULT_ACTION = -1

        /** The flag the lazy dashboard actions read before they run. */
        @JvmField val INIT_FLAG = 0
    }

    /**
     * Cleared only in onDestroy, so anything added here lives as long as the fragment, not its
     * view.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds subscriptions tied to the current view, such as the map long-press stream from
     * onMapReady. It is cleared in onDestroyView so a recreated view does not keep the old map's
     * stream.
     */
    private val mapDisposables = CompositeDisposable()
    /**
     * Assigned in onViewCreated. A callback that runs before that would throw, which is why
     * onDestroy checks isInitialized.
     */
    lateinit var viewModel: MapViewModel
    /**
     * Exists only from onViewCreated on, so every lifecycle forward uses a safe call.
     */
    private var mapView: MapViewImpl? = null
    val groupsAdapter = GroupsAdapter()
    /**
     * The JVM setter is renamed because the generated setGroupChooserExpanded(Boolean) would clash
     * with the function of the same signature below. Assigning the property directly skips the
     * animation, the back handling and the banner update that the function performs.
     */
    @set:JvmName("setGroupChooserExpandedField") var groupChooserExpanded = false
    val inviteNavigator = DashboardNavigator()

    /**
     * Whenever the dialog calls back, the lambda hands the same flag on to
     * onLocationPermissionResult and so to the view model's checkIn.
     */
    fun showPermissionDialog(isBackground: Boolean) {
        inviteNavigator.showCheckInDialog(requireActivity(), isBackground) { onLocationPermissionResult(isBackground) }
    }

    /**
     * Sets the current screen layout state
     *
     * @param state new layout state
     */
    fun setCardState(state: RecordingSession) {
        // Only HIDDEN and EXPANDED move the bottom sheet. Any other state leaves the sheet
        // wherever it is.
        when (state) {
            RecordingSession.HIDDEN -> cardBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            RecordingSession.EXPANDED -> cardBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            else -> {}
        }
    }

    /**
     * Expanding enables the back callback so the next back press collapses the chooser instead of
     * leaving, hides the floating banner, turns the arrow 180 degrees and fades the chooser in
     * over 300 ms. Collapsing reverses each step, and the end listener then removes the layout.
     */
    fun setGroupChooserExpanded(expanded: Boolean) {
        groupChooserExpanded = expanded
        backCallback.isEnabled = expanded
        updateFloatingBanner()
        groupChooserArrow.animate().rotation(if (expanded) 180f else 0f).start()
        // The layout is made visible at alpha 0 before the fade starts, so the first frame does
        // not show it at whatever alpha it last had.
        if (expanded) {
            Analytics.track(GroupListOpenedEvent.instance)
            groupChooserLayout.isVisible = true
            groupChooserLayout.alpha = 0f
        }
        // Runs from 0 to 1 when expanding and from 1 to 0 when collapsing. Each frame writes the
        // value into the layout's alpha through onGroupChooserAnimated.
        ValueAnimator.ofFloat(if (expanded) 0f else 1f, if (expanded) 1f else 0f).apply {
            duration = 300
            addUpdateListener(::onGroupChooserAnimated)
            addListener(onGroupChooserAnimationEnd())
            start()
        }
    }

    /**
     * Shows or hides every overlay on the map together. The same flag is stored in mapOnlyMode,
     * which, with the chooser state, decides whether the floating banner shows.
     */
    fun setOverlaysVisible(visible: Boolean) {
        mapOnlyMode = visible
        updateFloatingBanner()
        arModeButton.setVisible(visible)
        supportButton.setVisible(visible)
        bottomLayout.setVisible(visible)
        pickableList.setVisible(visible)
        toolbar.setVisible(visible)

        // enable or disable touches on the map
        mapView?.isClickable = !visible
        mapView?.isLongClickable = !visible

        // Hiding also closes the member card and fades out both location notices, so none of them
        // stays on the bare map.
        if (!visible) setCardState(RecordingSession.HIDDEN)
        if (!visible) updatingLocsNotif.fadeOut()
        if (!visible) noGpsNotifications.fadeOut()

        lanmeRenView.fitsSystemWindows = !visible

        mapTypeSwitcher.setVisible(visible)

        // The tutorial pop-ups are hidden outright when overlays go. When overlays return they are
        // not forced visible; the tutorial view model decides again for each one.
        if (!visible) {
            pseudoTutorManager.addYourPhotoView.visibility = View.GONE
            pseudoTutorManager.enterYourNameView.visibility = View.GONE
        } else {
            pseudoTutorManager.viewModel.updateTutorialVisibility()
        }
    }

    /**
     * Shows a top notification with given string message
     *
     * @param message message to show
     */
    fun showNotification2(message: String?) {
        // The text stays for 5000 ms. This is also the target of viewModel.messages and of the
        // push-message receiver.
        notification.showText(5000L, message)
    }

    /**
     * The banner is visible only while mapOnlyMode is true and the chooser is collapsed.
     * floatingBanner is null before onViewCreated builds the controller and after onDestroyView,
     * and then the call does nothing.
     */
    private fun updateFloatingBanner() {
        floatingBanner?.let { it.visible.value = mapOnlyMode && !groupChooserExpanded }
    }

    /**
     * Mirrors the last value passed to setOverlaysVisible. It starts false, so the banner stays
     * hidden until overlays are first shown.
     */
    private var mapOnlyMode = false

    /** The check-in or SOS the user confirmed (and consented to) in the dialog. */
    private fun onLocationPermissionResult(isSos: Boolean) {
        viewModel.checkIn(isSos)
    }

    /**
     * The cast holds because the animator was built with ofFloat.
     */
    private fun onGroupChooserAnimated(animator: ValueAnimator) {
        groupChooserLayout.alpha = animator.animatedValue as Float
    }

    /** A collapsed chooser leaves the layout once it has faded out. */
    private fun onGroupChooserAnimationEnd(): Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The field is read when the animation ends, not when it starts. A collapse overtaken
            // by a new expand therefore does not hide the reopened chooser.
            if (!groupChooserExpanded) groupChooserLayout.isVisible = false
        }
    }

    /** The centre the map was last moved to (kept in the preferences across sessions). */
    private fun getMapCenterLat() = viewModel.storage.mapCenterLat

    /**
     * Pairs with getMapCenterLat. Both read the view model's storage, so both need viewModel to be
     * set.
     */
    private fun getMapCenterLng() = viewModel.storage.mapCenterLng

    /**
     * A tap on an item in the horizontal member list is handed to the view model as the new
     * selection.
     */
    private fun onMemberClicked(pickable: Pickable) {
        viewModel.selectPickable(pickable)
    }

    /**
     * Called by the adapter when its selected position changes, so the list scrolls to bring the
     * selected member into view.
     */
    private fun onSelectionChanged(position: Int) {
        pickableList.smoothScrollToPosition(position)
    }

    /**
     * Collapses the chooser at once, before the switch finishes. The switch runs on the IO
     * dispatcher in the view model's scope, and blockingAwait holds that worker thread until the
     * group change completes.
     */
    private fun onGroupSelected(groupId: Long) {
        setGroupChooserExpanded(false)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GroupManager.switchGroup(groupId, App.instance.userSession.getUser()).blockingAwait()
        }
    }

    /** The map is there: the view model's values are shown from now on. */
    private fun onMapReady(map: GoogleMap) {
        // Every observer below uses the view's lifecycle owner. They stop when the view is
        // destroyed and are registered again when a new view's map is ready.
        val owner = viewLifecycleOwner
        // statusHolder is created only here, so anything that reaches it earlier sees null; the
        // safe calls below cover that.
        statusHolder = MapController(requireActivity(), app.events.GoogleMapAdapter(map), viewModel, badgeManager)
        viewModel.isMapReady = true
        // Each emission replaces the whole list and fully rebinds the adapter.
        viewModel.groupItems.observe(owner) {
            groupsAdapter.groups = it
            groupsAdapter.notifyDataSetChanged()
        }
        viewModel.currentGroup.observe(owner) {
            activeCircle.text = it.getName()
            statusHolder?.showGroup(it)
        }
        // Inviting is behind the paywall (remote lockInvite): the premium screen, for the invite's result code.
        viewModel.paywall.observe(owner) { DashboardCallback(this, 7).invoke(it) }
        // The backend no longer knows this session: the user is logged out.
        viewModel.invalidSessionEvent.observe(owner) { DashboardCallback(this, 3).invoke(it) }
        // The side button switched between the normal and the hybrid map.
        viewModel.mapTypeEvent.observe(owner) { statusHolder?.mapHost?.setMapType(it) }
        // The group's zones changed (added, edited or deleted): its circles are drawn again.
        viewModel.zones.observe(owner) { statusHolder?.showGroup(it) }
        viewModel.pickables.observe(owner) {
            pickableAdapter.items = it
            pickableAdapter.notifyDataSetChanged()
        }
        viewModel.memberMarker.observe(owner) { statusHolder?.updateMappable(it) }
        // Each emitted pin is cast to MemberMappable and updated on the map one at a time.
        viewModel.mapMembers.observe(owner) { it.forEach { pin -> statusHolder?.updateMappable(pin as MemberMappable) } }
        viewModel.cardState.observe(owner, ::setCardState)
        viewModel.memberCardState.observe(owner) { cardBottomController.bind(it) }
        viewModel.messages.observe(owner, ::showNotification2)
        viewModel.isLoading.observe(owner) { progress.isVisible = it }
        viewModel.hasUnreadMessages.observe(owner) { DashboardCallback(this, 2).invoke(it) }
        // The pair carries the permission name and the request code. The answer arrives in
        // onRequestPermissionsResult under that same code.
        viewModel.permissionRequest.observe(owner) { requestPermissions(arrayOf(it.first), it.second) }
        // New terms to accept (dashboard event 14): the terms screen, with the e-mail hint and the terms' address.
        viewModel.newTerms.observe(owner) {
            startActivity(Intent(requireContext(), com.brilabex.garvivo.android.NewTermsActivity::class.java)
                .putExtra("com.brilabex.garvivo.android.EXTRA_EMAIL_HINT", it.first)
                .putExtra("com.brilabex.garvivo.android.EXTRA_TERMS_URL", it.second))
        }
        // A start that no push opened checks for new terms, unless a web purchase's sign-in is under way.
        if (pushStartAction < 0 && !app.dispatch5.WebToAppLink.isActive()) {
            api.ApiClient(requireContext(), false).send(viewModel,
                com.brilabex.garvivo.android.data.api.CheckNewTermsRequest(app.dispatch5.MemberManager.ownUserHash))
        }
        viewModel.missingGroupCode.observe(owner) { DashboardCallback(this, 4).invoke(it) }
        // The strip's invite item, once the family has a code: the invite screen (callback kind 6).
        viewModel.inviteShared.observe(owner) { DashboardCallback(this, 6).invoke(it) }
        viewModel.flightsEvent.observe(owner) { DashboardCallback(this, 5).invoke(it) }
        viewModel.historyEvent.observe(owner) { DashboardCallback(this, 9).invoke(it) }
        viewModel.successEvent.observe(owner) { DashboardCallback(this, 10).invoke(it) }
        viewModel.checkInEvent.observe(owner) { showPermissionDialog(false) }
        // The premium screen is started with request code 19501. An OK result therefore returns to
        // the onActivityResult branch that posts a member-change event and reloads members.
        viewModel.upsellEvent.observe(owner) { DashboardNavigator.startPremiumActivity(requireActivity(), it, 19501) }
        // The adapter is given this fragment, the name initBannerAd and the JVM descriptor (Z)V:
        // one boolean in, nothing returned. Each Boolean emission is passed through it.
        viewModel.mapBannerVisible.observe(owner) { LambdaCallbackAdapter(1, this, DashboardFragment::class.java, "initBannerAd", "initBannerAd(Z)V", 0, 28).invoke(it) }
        viewModel.realTimeTrackingEvent.observe(owner) { RealTimeTracking.instance?.startTracking(it, false) }
        viewModel.helpToReconnectEvent.observe(owner) {
            startActivity(Intent(requireContext(), HelpToReconnectActivity::class.java)
                .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", it))
        }
        viewModel.askPreciseLocationEvent.observe(owner) {
            // The member id goes into the dialog's arguments under user_id, so it survives the
            // dialog fragment being recreated.
            AskPreciseLocationDialog().apply { arguments = Bundle().apply { putLong("user_id", it) } }
                .show(requireActivity().supportFragmentManager, "AskPreciseLocationDialog")
        }
        // Live tracking timed out: a member who did not answer can be asked again; an offline one is only reported.
        viewModel.memberNotResponding.observe(owner) { member ->
            setCardState(RecordingSession.HIDDEN)
            // The card is hidden before the dialog appears. The string's placeholder is replaced
            // textually with the member's name, and Yes starts tracking again with true as the
            // second argument.
            android.app.AlertDialog.Builder(requireActivity()).setTitle(R.string.map_member_rtt)
                .setMessage(getString(R.string.map_member_rtt_notResponding).replace("%1\$@", member.nameFixed))
                .setPositiveButton(R.string.general_yes) { _, _ -> RealTimeTracking.instance?.startTracking(member.id, true) }
                .setNegativeButton(R.string.general_no, null).show()
        }
        viewModel.memberOffline.observe(owner) { member ->
            setCardState(RecordingSession.HIDDEN)
            android.app.AlertDialog.Builder(requireActivity()).setTitle(R.string.map_member_rtt)
                .setMessage(getString(R.string.map_member_rtt_offline).replace("%1\$@", member.nameFixed))
                .setPositiveButton(android.R.string.ok, null).show()
        }
        // What a widget or push tap names (the launch intent, or one handed on): callback kind 15.
        ChannelRouter.dataLive.observe(owner) { DashboardCallback(this, 15).invoke(it) }
        // A long press on the map opens the zone panel there.
        mapDisposables.add(statusHolder!!.latLngLive.events.subscribe { zoneMenu.show(it as app.events.LatLng2) })
        // Called last, once every observer above is attached.
        viewModel.refreshGroupData()
    }

    /**
     * Obtain fragment result
     *
     * @param requestCode request code
     * @param resultCode result code
     * @param data intent data result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches are tried in order and only the first match runs, so the generic RESULT_OK
        // branch sees only codes no earlier branch took. For example, 19501 with RESULT_OK never
        // reaches it, and 19508 with RESULT_CANCELED matches nothing and is ignored.
        when {
            requestCode == 19506 -> {
                viewModel.refreshGroupData()
            }
            requestCode == 19500 -> {
                // The significant-move preference is turned off only when background location is
                // now held. The group data is refreshed either way.
                if (AppHelpers.hasBackgroundLocation(requireContext())) {
                    UserPreferences.getInstance(requireContext()).setSignificantMove(false)
                }
                viewModel.refreshGroupData()
            }
            requestCode == 19514 && resultCode == Activity.RESULT_OK -> {
                zoneMenu.onSaved()
            }
            requestCode == 19518 -> {
                val storage = viewModel.storage
                // An active premium takes precedence. Otherwise an expiration time in milliseconds
                // that is already past raises the expired event, while a stored 0 raises nothing.
                // For example, expiration 1000 with the clock at 5000 posts true.
                if (PremiumState.isPremium()) {
                    viewModel.handlePremiumActive()
                } else if (storage.getSubscriptionExpiration() > 0L &&
                    storage.getSubscriptionExpiration() < System.currentTimeMillis()
                ) {
                    viewModel.subscriptionExpiredEvent.post(true)
                }
            }
            requestCode == 19514 && resultCode == Activity.RESULT_CANCELED -> {
                zoneMenu.onCancelled()
            }
            (requestCode == 19501 || requestCode == 19513) && resultCode == Activity.RESULT_OK -> {
                // The bus event carries the currently selected group id. The members are then
                // reloaded on the IO dispatcher.
                EventBus.getInstance().post(EventType.GroupMembersChanged, GroupManager.selectedGroupId)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadMembers()
                }
            }
            resultCode == Activity.RESULT_OK -> {
                val trackViewModel = lanmeRenManager.viewModel
                when (requestCode) {
                    19508 -> {
                        // Both data and its extras must be present, or the !! operators throw. A
                        // name or phone missing from the extras becomes null.
                        val contactName = data!!.extras!!.getString("contact_name")
                        val contactPhone = data.extras!!.getString("contact_phone")
                        trackViewModel.inviteName = contactName
                        trackViewModel.invitePhone = contactPhone
                        // Posting the contact with the CONTACTS source reaches
                        // manager.showPseudoUserLocate through the observer set up in
                        // onViewCreated.
                        trackViewModel.pseudoUserLocate.setValue(
                            LanmeRenViewModel.PseudoUserLocateData(
                                PhoneNumberSource.CONTACTS,
                                trackViewModel.inviteName,
                                trackViewModel.invitePhone
                            )
                        )
                    }
                    19509 -> {
                        val storage = trackViewModel.storage
                        // The name counts as given if it was ever changed, if it differs from the
                        // default name ignoring case, or if the app does not require a name.
                        // Example: flag unset, name equal to the default and a name required gives
                        // hasName false, so true is posted to enterPhoneScreen and its observer
                        // calls openEnterPhoneScreen.
                        val hasName = if (!storage.prefs.getBoolean("NAME_WAS_CHANGED", false)) {
                            !storage.getUser().Name.equals(DefaultNames.defaultName(), ignoreCase = true) ||
                                !App.instance.nameRequired
                        } else {
                            true
                        }
                        trackViewModel.enterPhoneScreen.setValue(!hasName)
                    }
                    19510 -> {
                        // The country is stored on the view model and then posted, and the
                        // selectedCountry observer passes it to lanmeRenView.selectCountry. A
                        // missing extra posts null.
                        trackViewModel.country = data?.getParcelableExtra<Country>("country")
                        trackViewModel.selectedCountry.setValue(trackViewModel.country)
                    }
                }
            }
        }
    }

    /**
     * Called when the fragment is attached to its parent
     *
     * @param context parent context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // backCallback is declared below, but property initialisers run at construction, so it
        // exists by now. Registering it with this fragment as owner drops it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Starts disabled and is enabled only while the chooser is open. A back press then collapses
     * the chooser; otherwise it passes through to the activity.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setGroupChooserExpanded(false)
        }
    }
    lateinit var adBannerView: View
    private lateinit var specialOfferBanner: View
    private lateinit var countdownText: TextView

    private lateinit var hider: View

    private lateinit var groupChooserArrow: AppCompatImageView
    private lateinit var toolbar: Toolbar
    private lateinit var groupChooserLayout : View
    private lateinit var bottomLayout : View
    lateinit var history : View
    private lateinit var groupChooserButton : View
    private lateinit var activeCircle : TextView

    private lateinit var statusBarBackground : View
    private lateinit var sideNavigation : View
    private lateinit var sideNavigationBottom: View
    lateinit var mapTypeSwitcher: DashboardSideNavigationView
    lateinit var arModeButton: DashboardSideNavigationView
    private lateinit var supportButton: DashboardSideNavigationView

    lateinit var pickableAdapter: PickMemberAdapter
    lateinit var pickableList: RecyclerView
    private lateinit var notification: NotificationTextView
    private lateinit var offlineNotification: NotificationTextView

    lateinit var updatingLocsNotif: NotificationTextView
    private lateinit var locationsUpdatedNotif: NotificationTextView
    lateinit var noGpsNotifications: NotificationTextView
    lateinit var progress: ProgressBar

    /**
     * Built in onViewCreated. Its view model also receives the contact, name and country results
     * routed in onActivityResult.
     */
    private lateinit var lanmeRenManager: InviteFlowController
    lateinit var lanmeRenView: LanmeRenView
    lateinit var pseudoTutorManager: TutorialContext
    lateinit var badgeManager: BadgeManager
    lateinit var cardBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var cardBottomView: ConstraintLayout
    private lateinit var cardBottomController: MemberStatusController
    lateinit var zoneMenu: ZoneActionsPanel

    /**
     * Set in onViewCreated and cleared in onDestroyView, so updateFloatingBanner does nothing
     * while no view exists.
     */
    private var floatingBanner: FloatingBannerController? = null
    private var notificationsAnchor: View? = null
    private var notificationsContainer: ViewGroup? = null

    /**
     * Created in onMapReady once the map exists, and null until then.
     */
    var statusHolder: MapController? = null

    private var pendingInit = false

    /** Keeps the notifications right under the banner anchor, wherever the banner puts it. */
    private val layoutListener = android.view.ViewTreeObserver.OnGlobalLayoutListener {
        // Returns early before onViewCreated sets the two views and after onDestroyView clears
        // them.
        val anchor = notificationsAnchor ?: return@OnGlobalLayoutListener
        val container = notificationsContainer ?: return@OnGlobalLayoutListener
        // Both positions are window coordinates that already include the container's current
        // translation, so the shift settles. With the anchor at y 100, height 40 and the container
        // top at 120, translationY grows by 20 and the next layout pass computes 0.
        val a = IntArray(2).also(anchor::getLocationInWindow)
        val c = IntArray(2).also(container::getLocationInWindow)
        container.translationY += (a[1] + anchor.height - c[1]).toFloat()
    }

    /**
     * Read from the activity intent in onViewCreated. It stays DEFAULT_ACTION when the extra is
     * absent.
     */
    private var pushStartAction = DEFAULT_ACTION

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read on every view creation. The extra is removed further down, so a recreated view
        // reads the default and does not repeat the action.
        pushStartAction = requireActivity().intent.getIntExtra("pushStartAction", DEFAULT_ACTION)

        //create ViewModels
        val serviceLocator = ServiceLocator(requireActivity().applicationContext)

        badgeManager = BadgeManager(serviceLocator)

        // The provider uses this fragment's own store. The view model is therefore kept across
        // configuration changes but not shared with the activity, unlike sharedViewModel.
        viewModel = ViewModelProvider(
            viewModelStore,
            MapViewModelFactory(
                serviceLocator,
                App.instance.storage,
                badgeManager
            )
        )[MapViewModel::class.java]

        val storage = viewModel.storage
        // A member stored for selection on start is applied once. The id is read, with -1 when
        // absent, and then reset to -1 so later starts select nothing.
        viewModel.selectMemberById(storage.prefs.getLong("SELECT_ON_START_USER", -1L))
        storage.prefs.edit().putLong("SELECT_ON_START_USER", -1L).apply()

        adBannerView = view.findViewById(R.id.banner_ad_container)
        // Each inset listener below gets a kind number that chooses how the insets are applied;
        // the SystemInsetsListener kinds are described at that class.
        ViewCompat.setOnApplyWindowInsetsListener(adBannerView, SystemInsetsListener(6))
        specialOfferBanner = view.findViewById(R.id.bg_banner_special_offer)
        countdownText = view.findViewById(R.id.countdownText)
        notification = view.findViewById(R.id.notification)
        offlineNotification = view.findViewById(R.id.textView_offline)
        updatingLocsNotif = view.findViewById(R.id.textView_updatingLocations)
        locationsUpdatedNotif = view.findViewById(R.id.textView_locationsUpdated)
        noGpsNotifications = view.findViewById(R.id.textView_noGps)

        // Init the PseudoTutor manager to handle the pop-up views related to user tutorial
        val namePopUp = view.findViewById<PseudoTutorView>(R.id.add_your_photo_tutor_view)
        val phonePopUp = view.findViewById<PseudoTutorView>(R.id.enter_name_tutor_view)
        // Both pop-up views listen to the tutorial context. Its view model's two visibility
        // streams are observed on the main thread because they change views, and the resulting
        // disposables belong to the tutor.
        val tutor = TutorialContext(ContextStrings(requireContext()), namePopUp, phonePopUp)
        pseudoTutorManager = tutor
        tutor.viewModel = TutorialViewModel(tutor.resourceProvider, null)
        tutor.addYourPhotoView.setListener(tutor)
        tutor.enterYourNameView.setListener(tutor)
        tutor.disposables.addAll(
            tutor.viewModel.addPhotoVisibility.observeOn(AndroidSchedulers.mainThread())
                .subscribe { tutor.showAddYourPhotoView(it) },
            tutor.viewModel.enterNameVisibility.observeOn(AndroidSchedulers.mainThread())
                .subscribe { tutor.showEnterYourNameView(it) }
        )

        // Initialize Track By Phone helper class
        lanmeRenView = view.findViewById(R.id.lanmeRenView)
        ViewCompat.setOnApplyWindowInsetsListener(lanmeRenView, WindowInsetsPadder(lanmeRenView.paddingBottom, 4))
        // The controller receives the activity, which must be a BaseActivity or the cast throws,
        // the view lifecycle owner, and this fragment as its listener.
        lanmeRenManager = InviteFlowController(
            activity as BaseActivity,
            viewLifecycleOwner,
            this
        )
        val manager = lanmeRenManager
        manager.containerLayout = view as ConstraintLayout
        manager.lanmeRenView = lanmeRenView
        lanmeRenView.setLanmeRenClickListener(manager)
        val trackViewModel = manager.viewModel
        val owner = manager.lifecycleOwner
        // Each LiveData of the invite view model is routed to one method of the controller or its
        // activity, all bound to the view's lifecycle.
        trackViewModel.progress.observe(owner, manager.activity::showProgress)
        trackViewModel.notification.observe(owner, manager.activity::showNotification)
        trackViewModel.selectedCountry.observe(owner, manager.lanmeRenView::selectCountry)
        trackViewModel.enterPhoneScreen.observe(owner, manager::openEnterPhoneScreen)
        trackViewModel.pseudoUserLocate.observe(owner, manager::showPseudoUserLocate)
        // Countries load off the main thread, in the invite view model's scope.
        trackViewModel.viewModelScope.launch(Dispatchers.IO) {
            trackViewModel.loadCountries()
        }

        // Any map view from an earlier view of this fragment is destroyed before the new one is
        // taken from the layout.
        mapView?.onDestroy()
        mapView = view.findViewById(R.id.mapView)
        // The map view is created from a fresh empty bundle, not from savedInstanceState. The map
        // is then requested asynchronously, and onMapReady runs when it is available.
        mapView!!.onCreate(Bundle())
        mapView!!.getMapAsync(::onMapReady)

        // A restored fragment skips this, so the launch intent is handled only on a first
        // creation.
        if (savedInstanceState == null) {
            ChannelRouter.handleLaunchIntent(requireActivity().intent)
        }

        toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, SystemInsetsListener(7))

        progress = view.findViewById<ProgressBar>(R.id.progress)
        ViewCompat.setOnApplyWindowInsetsListener(progress, DashboardInsetsListener(this, 1))

        //init navigation layout
        val navigationLayout = view.findViewById<AppCompatImageView>(R.id.navigation_layout)
        // Every DashboardClickListener gets this fragment and a distinct number, and the number
        // selects what the click does.
        navigationLayout.setOnClickListener(DashboardClickListener(this, 0))

        //init group chooser
        groupChooserArrow = view.findViewById(R.id.arrow)
        groupChooserLayout = view.findViewById(R.id.circle_chooser_layout)
        activeCircle = view.findViewById(R.id.active_circle)
        hider = view.findViewById(R.id.hider)
        statusBarBackground = view.findViewById(R.id.status_bar_background)
        groupChooserButton = view.findViewById(R.id.circle_chooser)
        val groupsList = view.findViewById<RecyclerView>(R.id.groups_list)

        view.findViewById<View>(R.id.fade_layout).setOnClickListener(DashboardClickListener(this, 2))

        // Choosing a group in the list goes through onGroupSelected, which collapses the chooser
        // and switches the group.
        groupsAdapter.onSelected = ::onGroupSelected
        groupsList.adapter = groupsAdapter
        groupsList.layoutManager = LinearLayoutManager(context)
        groupChooserButton.setOnClickListener(DashboardClickListener(this, 3))
        view.findViewById<View>(R.id.join_group).setOnClickListener(DashboardClickListener(this, 4))
        view.findViewById<View>(R.id.add_group).setOnClickListener(DashboardClickListener(this, 5))

        ViewCompat.setOnApplyWindowInsetsListener(statusBarBackground, SystemInsetsListener(8))
        sideNavigation = view.findViewById(R.id.side_navigation)
        sideNavigationBottom = view.findViewById(R.id.side_navigation_bottom)
        listOf(sideNavigation, sideNavigationBottom).forEach {
            ViewCompat.setOnApplyWindowInsetsListener(it, SystemInsetsListener(9))
        }

        //init top buttons
        mapTypeSwitcher = view.findViewById<DashboardSideNavigationView>(R.id.map_type_switcher)
        mapTypeSwitcher.setOnClickListener(DashboardClickListener(this, 6))
        mapTypeSwitcher.setVisible(true)
        // Stored map type 0 shows the hybrid icon. Any other value, including the default 1, shows
        // the normal icon.
        mapTypeSwitcher.setIcon(if (UserPreferences.getInstance(requireContext()).prefs.getInt("MapType", 1) == 0) R.drawable.ic_maptype_hybrid else R.drawable.ic_maptype_normal)

        arModeButton = view.findViewById(R.id.button_augmented)
        arModeButton.setOnClickListener(DashboardClickListener(this, 7))
        supportButton = view.findViewById(R.id.button_support)
        supportButton.setOnClickListener(DashboardClickListener(this, 8))

        //init list of members and its specific adapter
        pickableAdapter = PickMemberAdapter().apply {
            itemClick = ::onMemberClicked
            selectionCallback = ::onSelectionChanged
        }
        pickableList = view.findViewById(R.id.pickable_list)
        ViewCompat.setOnApplyWindowInsetsListener(pickableList, SystemInsetsListener(5))
        // Members scroll horizontally. PickListAdapter here is an import alias for an item
        // decoration, not an adapter.
        pickableList.layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pickableList.adapter = pickableAdapter
        pickableList.addItemDecoration(PickListAdapter())

        //init bottom buttons
        bottomLayout = view.findViewById(R.id.map_bottom_layout)
        ViewCompat.setOnApplyWindowInsetsListener(bottomLayout, DashboardInsetsListener(this, 0))
        history = view.findViewById(R.id.history)
        history.setOnClickListener(DashboardClickListener(this, 1))

        //init button for checkin
        view.findViewById<View>(R.id.checkin).setOnClickListener(DashboardClickListener(this, 9))

        //init button all_members
        view.findViewById<View>(R.id.all_members).setOnClickListener(DashboardClickListener(this, 11))

        //init button for chat
        view.findViewById<View>(R.id.chat).setOnClickListener(DashboardClickListener(this, 12))

        //init side menu buttons
        view.findViewById<View>(R.id.flights).setOnClickListener(DashboardClickListener(this, 13))

        //init view with member data
        cardBottomView = view.findViewById(R.id.bottom_sheet)
        ViewCompat.setOnApplyWindowInsetsListener(cardBottomView, WindowInsetsPadder(cardBottomView.paddingBottom, 2))
        cardBottomController = MemberStatusController(cardBottomView)
        // The sheet starts hidden. CardSheetCallback receives this fragment to react to the
        // sheet's changes.
        cardBehavior = BottomSheetBehavior.from(cardBottomView)
        cardBehavior.addBottomSheetCallback(CardSheetCallback(this))
        setCardState(RecordingSession.HIDDEN)

        val zoneMenuLayout = view.findViewById<View>(R.id.layout_zoneMenu)!!
        // The zone panel is later shown by a long press on the map, and told of saved or cancelled
        // results in onActivityResult.
        zoneMenu = ZoneActionsPanel(zoneMenuLayout)
        val zoneButtons = zoneMenuLayout.findViewById<View>(R.id.container_buttons)
        ViewCompat.setOnApplyWindowInsetsListener(
            zoneButtons,
            WindowInsetsPadder(zoneButtons.paddingBottom, 3)
        )

        val bannerOwner = viewLifecycleOwner
        // The banner controller uses the activity-scoped countdown view model. It is started in a
        // coroutine of the view lifecycle scope, which is cancelled when the view is destroyed.
        val controller = FloatingBannerController(
            view.findViewById<ComposeView>(R.id.bf_banner),
            view.findViewById<ComposeView>(R.id.bf_banner_collapsed),
            sharedViewModel,
            DashboardCallback(this, 0)
        )
        bannerOwner.lifecycleScope.launch {
            controller.start(bannerOwner)
        }
        floatingBanner = controller

        // Applies the current mapOnlyMode and chooser state to the new banner at once.
        updateFloatingBanner()

        notificationsAnchor = view.findViewById(R.id.bf_notifications_anchor)
        notificationsContainer = view.findViewById(R.id.notifications)
        // Keeps the notifications under the banner anchor after every layout pass. The listener is
        // removed in onDestroyView.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Only positive codes are removed from the activity intent. The action therefore runs once
        // per launch even if the view is created again.
        if (pushStartAction > 0) {
            requireActivity().intent?.removeExtra("pushStartAction")
        }

        // Each code opens one destination, and an unknown code does nothing.
        when (pushStartAction) {
            91111, 91112 -> {
                with (UserPreferences.getInstance(requireContext())) {
                    DashboardNavigator.startZoneActivity(requireActivity(), LatLng(getMapCenterLat(), getMapCenterLng()))
                }
            }
            91113, 91114 -> {
                val activity = requireActivity()
                activity.startActivity(OnboardingInviteActivity.createIntent(activity, InviteSource.IN_APP))
            }
            91115 -> {
                // The current camera grant is passed along; without a context it counts as not
                // granted.
                viewModel.requestCameraPermission(context?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                } ?: false)
            }
            91116 -> {
                // Request code 19501 brings an OK result back through the member-reload branch of
                // onActivityResult.
                DashboardNavigator.startPremiumActivity(requireActivity(), InviteSource.LOCK, 19501)
            }
            91117 -> {
                // Opens the flight detail screen for the user's own member id.
                val context = requireContext()
                val ownMemberId = MemberManager.ownMemberId
                val intent = Intent(
                    context,
                    FlightDetailActivity::class.java
                ).putExtra("com.brilabex.garvivo.android.flight.FlightDetailActivity.EXTRA_USERID", ownMemberId)
                context.startActivity(intent)
            }
            91118 -> {
                showPermissionDialog(false)
            }
            91119 -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, MessagesActivity::class.java))
            }
            91121 -> {
                // Opens the premium screen only while the Black Friday paywall is active.
                // Otherwise the code is consumed with no effect.
                if (BlackFridayRepository.isPaywallActive()) {
                    val activity = requireActivity()
                    activity.startActivityForResult(
                        PremiumActivity.createIntent(activity, InviteSource.BLACK_FRIDAY_PUSH),
                        19501
                    )
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the floating banner's countdown state is shared across that
     * activity's fragments.
     */
    private val sharedViewModel: CountdownViewModel by activityViewModels()

    /**
     * Called when the Fragment is no longer in use
     */
    override fun onDestroy() {
        super.onDestroy()

        // The banner ad holder is static and outlives this fragment. Its load callback is dropped,
        // the ad view is detached from any parent, destroyed and forgotten, and the loaded flag is
        // reset.
        BannerAdHolder.onLoaded = null
        logInfo("[AppLovinBanner] Destroying current Banner Ad View")
        (BannerAdHolder.adView?.parent as? ViewGroup)?.removeView(BannerAdHolder.adView)
        BannerAdHolder.adView?.destroy()
        BannerAdHolder.adView = null
        BannerAdHolder.loaded = false

        mapView?.onDestroy()
        // onDestroy can run for a fragment whose onViewCreated never did, so the teardown that
        // needs the view model is guarded. Inside, live tracking, the location refresher's
        // subscription and pending handler work, and the router's pending intent are stopped or
        // cleared.
        if (::viewModel.isInitialized) {
            EventBus.getInstance().unregister(viewModel)
            RealTimeTracking.instance?.stopTrackingAll()
            LocationRefresher.subscription?.dispose()
            LocationRefresher.subscription = null
            LocationRefresher.handler.removeCallbacksAndMessages(null)
            ChannelRouter.pendingIntent = null
            viewModel.disposables.clear()
            viewModel.locationSubscription?.dispose()
        }
        disposables.clear()
    }

    override fun onDestroyView() {
        // The listener is removed from the view that is going away. The view references it and the
        // banner use are nulled so the old view is not held, and the map's long-press subscription
        // ends with the view.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        floatingBanner = null
        notificationsAnchor = null
        notificationsContainer = null
        mapDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Called when the system is running low on memory
     */
    override fun onLowMemory() {
        super.onLowMemory()

        mapView?.onLowMemory()
    }

    /**
     * Called when the Fragment is no longer resumed
     */
    override fun onPause() {
        super.onPause()

        mapView?.onPause()
        // Marks the view model as not started until onResume sets it again.
        viewModel.isStarted = false

        // Each receiver is unregistered in its own try, because unregisterReceiver throws for a
        // receiver it does not know. A missing one therefore cannot stop the others from being
        // removed.
        try {
            requireActivity().unregisterReceiver(messagesReceiver)
        } catch (e: Exception) {
            // receiver was not registered
        }
        try {
            requireActivity().unregisterReceiver(networkStateReceiver)
        } catch (e: Exception) {
            // receiver was not registered
        }
        try {
            requireActivity().unregisterReceiver(locUpdateReceiver)
        } catch (e: Exception) {
            // receiver was not registered
        }
    }

    /**
     * Called when the fragment receives the permission result
     *
     * @param requestCode request code
     * @param permissions requested permissions
     * @param grantResults grant results for the corresponding permissions
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the two codes below are handled here; any other goes to the base class.
        when (requestCode) {
            19500 -> {
                // The outcome is read from the current permission state, not from grantResults, so
                // the event reports what is granted now.
                if (AppHelpers.hasLocationPermission(requireContext())) {
                    Analytics.track(LocationTrackingPopupPressedEvent("granted"))
                } else {
                    Analytics.track(LocationTrackingPopupPressedEvent("not_granted"))
                }
                viewModel.refreshGroupData()
            }
            19504 -> {
                // A denied camera permission does nothing; only a grant re-enters the view model
                // with true.
                val isCapturePermissionGranted = context?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                } ?: false
                if (isCapturePermissionGranted) viewModel.requestCameraPermission(true)
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Called when the fragment is visible to the user and starts interaction
     */
    override fun onResume() {
        super.onResume()

        mapView?.onResume()

        // The first resume always updates groups. Later resumes compare the seconds since
        // last_sync_data_time with the remote interval: interval 5 and a sync 200 s ago gives 200
        // <= 300, so only loadMembers runs. A missing timestamp counts as 0, so elapsed spans the
        // whole epoch and groups update.
        if (!viewModel.isFirstResume) {
            val now = System.currentTimeMillis() / 1000
            val elapsed = now - viewModel.storage.prefs.getLong("last_sync_data_time", 0L)
            val syncInterval = RemoteConfigProvider.instance.remoteConfig.getLong("resume_data_sync_interval")
            // reuse recent data if the last sync is within the configured interval (minutes)
            if (elapsed <= syncInterval * 60) {
                viewModel.loadMembers()
            } else {
                viewModel.updateGroups()
            }
        } else {
            viewModel.updateGroups()
        }
        // isStarted stays true from here until onPause.
        viewModel.isStarted = true
        viewModel.onResume()

        // The unread flag follows the selected group's message count. With no selected group it
        // keeps its last value.
        GroupManager.getSelectedGroup()?.let { group ->
            viewModel.hasUnreadMessages.setValue(group.messageCount > 0)
        }

        pseudoTutorManager.viewModel.updateTutorialVisibility()

        // Both push actions share one receiver, which shows the alert extra as a notice. The two
        // push receivers require the sender to hold the app's push permission, all three are not
        // exported, and each registration is undone in onPause.
        val ifilt = IntentFilter("com.brilabex.garvivo.android.action.PUSH3")
        ifilt.addAction("com.brilabex.garvivo.android.action.PUSH2")
        ContextCompat.registerReceiver(requireActivity(), messagesReceiver, ifilt, "com.brilabex.garvivo.android.permission.PUSH", null, ContextCompat.RECEIVER_NOT_EXPORTED)

        ContextCompat.registerReceiver(requireActivity(), networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        val pushS = IntentFilter("com.brilabex.garvivo.android.action.PUSH19")
        ContextCompat.registerReceiver(requireActivity(), locUpdateReceiver, pushS, "com.brilabex.garvivo.android.permission.PUSH", null, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Called to ask the fragment to save its current dynamic state
     *
     * @param outBundle bundle to save the state
     */
    override fun onSaveInstanceState(outBundle: Bundle) {
        super.onSaveInstanceState(outBundle)

        // Only the map view's state is added to the bundle.
        mapView?.saveState(outBundle)
    }

    /**
     * Called when the Fragment is visible to the user
     */
    override fun onStart() {
        super.onStart()

        mapView?.onStart()
    }

    /**
     * Called when the Fragment is no longer started
     */
    override fun onStop() {
        super.onStop()

        mapView?.onStop()
    }

    private val messagesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The alert extra may be null, and it is passed to showNotification2 as it is.
            val text = intent.getStringExtra("alert")
            showNotification2(text)
        }
    }

    private val locUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The notification time falls back to the time of receipt, in seconds. A missing user id,
            // coordinate or accuracy falls back to 0.
            var notificationTime: Long = System.currentTimeMillis() / 1000
            try {
                // A missing key returns the default. Any exception while reading the extra is
                // logged, and the receipt time is kept.
                notificationTime = intent.getLongExtra("time", notificationTime)
            } catch (e: Exception) {
                logError(e.message ?: "getTimeFromIntent error")
            }

            val userId = intent.getLongExtra("userid", 0L)
            val latitude = intent.getDoubleExtra("lat", 0.0)
            val longitude = intent.getDoubleExtra("lng", 0.0)
            val accuracy = intent.getIntExtra("acc", 0)

            // The update goes to a static MapViewModel function, not to this fragment's view model
            // instance.
            MapViewModel.updateMemberLocation(latitude, longitude, accuracy, userId, notificationTime)
        }
    }

    val networkStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Lost connectivity shows the offline notice with a duration of 0. A change that is
            // not a loss hides the notice only if the app now reports a network and the notice is
            // on screen.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                offlineNotification.showText(0L, getString(R.string.no_internet_connection))
            } else if (App.instance.isNetworkAvailable && offlineNotification.visibility == View.VISIBLE) {
                offlineNotification.fadeOut()
            }
        }
    }
}

/** Keeps a view clear of the system bars: kinds 5 and 6 pad the bottom, 8 takes the top inset as its height, others pad the top. */
private class SystemInsetsListener(val kind: Int) : androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * The toolbar and the side navigations use the top-padding case, the pick list and the ad
     * banner the bottom case, and the status bar background the height case. For example, a top
     * bar inset of 63 gives the status bar background a height of 63.
     */
    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val bars = insets.getInsets(519)
        when (kind) {
            5, 6 -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
            8 -> { view.layoutParams.height = bars.top; view.requestLayout() }
            else -> view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
        }
        // The insets are returned unchanged, not consumed.
        return insets
    }
}
