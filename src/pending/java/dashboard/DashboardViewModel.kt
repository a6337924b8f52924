/*
 * Backs the dashboard map screen by keeping dozens of lazily created StateLiveData holders that
 * the screen observes, and by filling them from three kinds of input. The first is bus events
 * handled in onEvent. The second is Rx streams from LocationTracker and BillingManager. The third
 * is replies to ApiClient requests, which arrive in onResponse. User actions such as check-in,
 * selecting a pickable, inviting or toggling invisible mode call GroupManager, MemberManager or
 * ApiClient. Their results come back through callback objects or onResponse and are posted to the
 * holders. Rx subscriptions collect in disposables and end in onCleared, and coroutines run on
 * viewModelScope.
 */
package dashboard

import analytics.Analytics
import analytics.CheckInSentEvent
import analytics.InviteClickedEvent
import analytics.MapViewEvent
import analytics.MemberDetailOpenedEvent
import analytics.PaywallSource
import android.content.Intent
import android.location.Location
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import bottomsheet.BottomSheetController
import bottomsheet.BottomSheetState
import bottomsheet.InvisibleModeListener
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.CheckInResponse
import com.brilabex.garvivo.android.data.api.CheckNewTermsResponse
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.SigLocRequestResponse
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserStatusRequest
import com.brilabex.garvivo.android.data.api.UserVisibleRequest
import com.brilabex.garvivo.android.data.api.UserVisibleResponse
import com.brilabex.garvivo.android.data.model.Flight
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.remoteconfig.InAppPaywallConfig
import com.brilabex.garvivo.android.GmsLocationService
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.GroupStatusChecker
import com.brilabex.garvivo.android.utils.MemberEvent
import com.brilabex.garvivo.android.utils.RealTimeTracking
import com.brilabex.garvivo.android.utils.RemoteConfigStore
import com.brilabex.garvivo.android.utils.RttTimeoutTask
import com.brilabex.garvivo.android.utils.WeakContextWrapper
import countdown.CountdownLambda
import diagnostics.EventLog
import app.map.GeoPoint
import invite.GroupInvite
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall.compose.ScreenNameLoader
import logging.LogTag
import logging.Logger
import app.background.GroupManager
import managers.LocationTracker
import managers.MapSession
import managers.MemberManager
import managers.StartTrackFeature
import mapstate.AvatarData
import mapstate.GroupItem
import mapstate.GroupOverviewPickable
import mapstate.InvitePickable
import mapstate.Pickable
import mapstate.Selectable
import mapstate.StateLiveData
import api.ApiClient
import network.ApiListener
import permissions.PermissionUtils
import pins.MemberPin
import rxsupport.RxAction
import rxsupport.RxFunctionAdapter

class DashboardViewModel(
    val resourceProvider: WeakContextWrapper,
    val storage: AppPreferences,
    val badgeManager: BadgeResolver
) : ViewModel(), ApiListener, EventListener2 {
    /**
     * Set by checkIn before the request goes out. onResponse reads it for a CheckInResponse and
     * clears it, so an alert check-in gets the alert-sent title instead of the check-in text.
     */
    var isCheckInAlert: Boolean = false
    /**
     * Inserted into the check-in success text. When it is null, the unknown-location string is
     * used in its place.
     */
    var checkInLocationName: String? = null
    var buildMemberPin: Boolean = false
    var getPanelState: Boolean = false
    var getInviteState: Long? = null
    /**
     * Holds the member id from the latest NewMemberJoinedChanged event. selectMemberById sets it
     * back to 0 once it finds and opens a member.
     */
    var onResponse: Long = 0L
    /**
     * Holds the offer countdown subscription. startOfferCountdown disposes the old one before
     * starting another, so only one timer ticks at a time, and onCleared disposes it too.
     */
    var loadMembers: Disposable? = null
    var adsSubscription: kotlinx.coroutines.Job? = null
    var isActive: Boolean = true
    /**
     * The last value passed to select, starting on the group overview. refresh redraws a pin only
     * when this holds a member pickable.
     */
    var selectedPickable: Selectable = GroupOverviewPickable

    init {
        HashSet<Any>()
    }

    val disposables = CompositeDisposable()
    /**
     * The controller is given an InvisibleModeToggle, so a toggle in the bottom sheet runs that
     * inner class against this model's state and storage.
     */
    val bottomSheetController = BottomSheetController(resourceProvider, InvisibleModeToggle(), badgeManager)
    /**
     * Each holder is built on the first read of .value, and every use casts that value to
     * StateLiveData.
     */
    val offerCountdownState = lazy(ScreenNameLoader(22))
    val checkInState = lazy(ScreenNameLoader(24))
    val groupState = lazy(ModelSupplier(6))
    val groupListState = lazy(ModelSupplier(18))
    val pickablesState = lazy(DefaultValueSupplier(0))
    val memberPickableState = lazy(DefaultValueSupplier(12))
    val mapRoutesState = lazy(DefaultValueSupplier(13))
    val memberAvatarState = lazy(DefaultValueSupplier(14))
    val messageBadgeState = lazy(DefaultValueSupplier(15))
    val noGroupState = lazy(DefaultValueSupplier(16))
    val onCheckInSuccess = lazy(ModelSupplier(3))
    val titleState = lazy(ModelSupplier(14))
    val inviteSentState = lazy(ModelSupplier(25))
    val memberCountState = lazy(DefaultValueSupplier(6))
    val inviteState = lazy(DefaultValueSupplier(17))
    val inviteDialogState = lazy(DefaultValueSupplier(18))
    val permissionState = lazy(DefaultValueSupplier(19))
    val pinState = lazy(DefaultValueSupplier(20))
    val pinDetailState = lazy(DefaultValueSupplier(21))
    val clickedState = lazy(ScreenNameLoader(23))
    val onScreenTypeState = lazy(ScreenNameLoader(25))
    val onActivateState = lazy(ScreenNameLoader(26))
    val startTrackEnabledState = lazy(ScreenNameLoader(27))
    val startTrackCollapsedState = lazy(ScreenNameLoader(28))
    val permissionRequestState = lazy(ScreenNameLoader(29))
    val itemSourceState = lazy(ModelSupplier(0))
    val pickableState = lazy(ModelSupplier(1))
    val parentRoleState = lazy(ModelSupplier(2))
    val memberRttNotRespondingState = lazy(ModelSupplier(4))
    val groupSelectorState = lazy(ModelSupplier(5))
    val memberRttState = lazy(ModelSupplier(7))
    val memberOfflineState = lazy(ModelSupplier(8))
    val memberItemsState = lazy(ModelSupplier(9))
    val groupOptionsState = lazy(ModelSupplier(10))
    val groupCodeState = lazy(ModelSupplier(11))
    val groupInfoState = lazy(ModelSupplier(12))
    val groupUpdateState = lazy(ModelSupplier(13))
    val alertState = lazy(ModelSupplier(15))
    val alertDialogState = lazy(ModelSupplier(16))
    val alertSentState = lazy(ModelSupplier(17))
    val flightsPresentState = lazy(ModelSupplier(19))
    val hasFlightsState = lazy(ModelSupplier(20))
    val selectedPickableState = lazy(ModelSupplier(21))
    val shareState = lazy(ModelSupplier(22))
    val termsState = lazy(ModelSupplier(23))
    val bannerAdState = lazy(ModelSupplier(24))
    val messageLoadedState = lazy(ModelSupplier(26))
    val messagesState = lazy(ModelSupplier(27))
    val onMessagePanelState = lazy(ModelSupplier(28))
    val proVersionState = lazy(ModelSupplier(29))
    val memberPinsState = lazy(DefaultValueSupplier(1))
    val memberSelectionState = lazy(DefaultValueSupplier(2))
    val memberListState = lazy(DefaultValueSupplier(3))
    val onMemberIconState = lazy(DefaultValueSupplier(4))
    val zonesState = lazy(DefaultValueSupplier(5))
    /**
     * Taken from DashboardStateHolder once, when the model is built.
     */
    val dataLive: androidx.lifecycle.k0_2 = DashboardStateHolder.state
    /**
     * Read from the controller's state once, when the model is built, and cast to StateLiveData.
     */
    val bottomSheetState = bottomSheetController.state.value as StateLiveData
    val panelState = lazy(DefaultValueSupplier(7))
    val sideMenuState = lazy(DefaultValueSupplier(8))
    val sideMenuItemsState = lazy(DefaultValueSupplier(9))
    val messageBadgeCountState = lazy(DefaultValueSupplier(10))
    val groupListItems = lazy(DefaultValueSupplier(11))

    init {
        // Registers for eleven event types, and each of them has a branch in onEvent.
        // MapPinClicked is only acted on while getPanelState is true.
        com.google.firebase.messaging.EventBus.getInstance().register(
            this, EventType.CurrentGroupChanged, EventType.MemberRttNotResponding, EventType.MemberRttOffline,
            EventType.MemberSelected, EventType.MemberDetailsChanged, EventType.GroupMembersChanged, EventType.MapPinClicked,
            EventType.ZonesChanged, EventType.MemberLocationChanged, EventType.NewMemberJoinedChanged, EventType.NewMessageReceived
        )
        // With LATEST, a slow consumer gets only the newest pending location or tracking value,
        // and the older ones are dropped.
        val disposable = LocationTracker.locationEvents.toFlowable(BackpressureStrategy.LATEST)
            .subscribe(RxFunctionAdapter(ViewModelCallback(this, 4), 26))
        val disposable2 = LocationTracker.trackingEvents.toFlowable(BackpressureStrategy.LATEST)
            .subscribe(RxFunctionAdapter(ViewModelCallback(this, 5), 27))
        // Premium updates are subscribed on the io scheduler. A stream error goes to the
        // ErrorHandler instead of the success callback.
        val disposable3 = BillingManager.premiumUpdates().subscribeOn(Schedulers.io()).subscribe(
            RxFunctionAdapter(ViewModelCallback(this, 6), 28),
            RxFunctionAdapter(ErrorHandler(0), 29)
        )
        // These subscriptions are held here so that onCleared stops them.
        disposables.addAll(disposable, disposable2, disposable3)
        android.support.v4.media.a_2.v(storage.prefs, "START_TRACK_VIEW_COLLAPSED", false)
        // Clears any pending map action each time a dashboard model is built.
        MapSession.pendingAction = null
        Analytics.track(MapViewEvent)
    }

    companion object {
        /**
         * Sends a location for a member already known to MemberManager. Unknown ids are skipped,
         * and so are fixes where both coordinates are exactly 0.0: (0.0, 12.5) is sent, but (0.0,
         * 0.0) is not. Battery level, offline flag, address and status come from the cached
         * member, a null address becomes an empty string, and now is in whole seconds. The
         * caller's timestamp is passed through unchanged, and the call runs on the io scheduler.
         */
        @JvmStatic
        fun sendMemberLocation(lat: Double, lng: Double, accuracy: Int, memberId: Long, timestamp: Long) {
            val member = MemberManager.findMember(memberId)
            if (member != null && (lat != 0.0 || lng != 0.0)) {
                val now = System.currentTimeMillis() / 1000
                val batteryLevel = member.getBatteryLevel()
                val isOffline = member.getIsOffline()
                val address = member.getAddress()
                MemberManager.sendLocationDetails(
                    memberId,
                    lat,
                    lng,
                    accuracy,
                    timestamp,
                    now,
                    batteryLevel,
                    isOffline,
                    if (address == null) "" else address,
                    member.getStatus()
                ).subscribeOn(Schedulers.io()).subscribe()
            }
        }
    }

    /**
     * Posts a fresh pin for the member, using position when given and the member's stored
     * coordinates otherwise. When the member is not yet in activeMembers and memberState returns
     * 1, the member is moved into real-time tracking. A coroutine is launched on IO at the end
     * even when the member id is unknown.
     */
    fun updateMemberPin(memberId: Long, position: GeoPoint?) {
        val member = MemberManager.findMember(memberId)
        if (member != null) {
            (memberAvatarState.value as StateLiveData).setState(createMemberPin(member, position))
            val tracking = RealTimeTracking.instance
            val activeMembers = tracking.activeMembers
            // A member that answers again starts real-time tracking with a fresh timeout
            if (!activeMembers.contains(memberId) && tracking.memberState(memberId) == 1) {
                Logger.log(
                    LogTag.FL_DEBUG_LOGGER,
                    "RealTimeTracking memberLocationChanged memberId = %s",
                    memberId
                )
                Logger.info("RealTimeTracking is alive for user $memberId")
                val offlineTimeouts = tracking.offlineTimeouts
                val handler = tracking.handler
                Logger.info("RealTimeTracking: Start for $memberId")
                val pendingTimeouts = tracking.pendingTimeouts
                // Only one of the two timeouts is cancelled: a pending timeout is checked first,
                // and an offline timeout is removed only when no pending one exists.
                if (pendingTimeouts.containsKey(memberId)) {
                    handler.removeCallbacks(pendingTimeouts.remove(memberId) as Runnable)
                } else if (offlineTimeouts.containsKey(memberId)) {
                    handler.removeCallbacks(offlineTimeouts.remove(memberId) as Runnable)
                }
                activeMembers.add(memberId)
                RealTimeTracking.notifyState(2, memberId)
                // The task is stored in scheduledTasks even when it is not posted below, for
                // example while the app is in the background.
                val task = RttTimeoutTask(tracking, memberId, 0)
                tracking.scheduledTasks.put(memberId, task)
                if (activeMembers.contains(memberId) && (tracking.context.applicationContext as App).isInForeground) {
                    // 65000 ms puts the task 65 s ahead on the uptime clock, which does not
                    // advance during deep sleep. The member id is passed as the token for this
                    // posting.
                    val postAt = SystemClock.uptimeMillis() + 65000L
                    Logger.info(" RealTimeTracking: startSchedulerForUser postAtTime = $postAt")
                    handler.postAtTime(task, memberId, postAt)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO, block = androidx.room.e_2(this, null, 8))
    }

    /**
     * Builds the permission and settings flags for the status report. geoServicesDisabled is true
     * when location permission is missing or location is switched off: permission granted with
     * location off gives true. Uninstalled and signOut are always sent as false.
     */
    fun sendUserStatus() {
        val geoServicesDisabled =
            !(PermissionUtils.hasLocationPermission(App.instance.applicationContext) && LocationTracker.isLocationEnabled())
        val provider = resourceProvider
        val pushDisabled = !PermissionUtils.areNotificationsEnabled(provider.context())
        val backgroundRefreshDisabled = !PermissionUtils.hasLocationPermission(provider.context())
        val preciseLocationDisabled = PermissionUtils.isPreciseLocationDisabled(provider.context())
        val userHash = MemberManager.userHash()
        val userId = MemberManager.userId()
        val request = UserStatusRequest.Builder(userHash, userId).setBackgroundRefreshDisabled(backgroundRefreshDisabled)
            .setGeoServicesDisabled(geoServicesDisabled).setUninstalled(false).setPushDisabled(pushDisabled).setSignOut(false)
            .setPreciseLocationDisabled(preciseLocationDisabled).build()
        val context = provider.context()
        // The reply comes back to this object's onResponse. A successful reply of a type not
        // matched there ends in the "response is wrong!" log line. The !! throws if the wrapper no
        // longer holds a context.
        ApiClient(context!!, false).send(this, request)
    }

    /**
     * Dispatches on the event type. Each branch reads the member or group id from msg.getFirstId()
     * where it needs one.
     */
    override fun onEvent(msg: MemberEvent) {
        Logger.debug("onMsg $msg")
        val eventType = msg.type
        if (eventType == EventType.MemberLocationChanged) {
            updateMemberPin(msg.getFirstId(), null)
        } else if (eventType == EventType.CurrentGroupChanged) {
            // All real-time tracking stops on a group change before the new group's state is
            // posted. Every role except CHILD counts as a parent role.
            RealTimeTracking.instance.stopAll()
            val group = GroupManager.currentGroup()
            if (group != null) {
                (parentRoleState.value as StateLiveData).setState(group.getRole() != MemberRole.CHILD)
                checkGroupStatus()
                refreshGroups()
                (messageBadgeCountState.value as StateLiveData).setState(group.getMessageCount() > 0)
            }
        } else if (eventType == EventType.MemberRttNotResponding) {
            (memberRttNotRespondingState.value as StateLiveData).setState(false)
            val member = MemberManager.findMember(msg.getFirstId())
            if (member != null) {
                (memberRttState.value as StateLiveData).setState(member)
            }
        } else if (eventType == EventType.MemberRttOffline) {
            (memberRttNotRespondingState.value as StateLiveData).setState(false)
            val member = MemberManager.findMember(msg.getFirstId())
            if (member != null) {
                (memberOfflineState.value as StateLiveData).setState(member)
            }
        } else if (eventType == EventType.MemberDetailsChanged) {
            updateFlightsState()
            val member = MemberManager.findMember(msg.getFirstId())
            if (member != null) {
                (memberAvatarState.value as StateLiveData).setState(createMemberPin(member, null))
                val id: Long = member.getID()
                val nameFixed: String = member.getNameFixed()
                val avatar = AvatarData(
                    member.getInitials(),
                    member.getImageURL(),
                    member.getImageUpdated(),
                    member.hasCustomAvatar()
                )
                // The details panel resolves the badge with true, while createMemberPin passes
                // false, so the list item and the map pin can show different badges.
                val badge: Int = badgeManager.resolveBadge(member, true)
                val pickable = Pickable.MemberPickable(id, badge, nameFixed, avatar)
                (memberPickableState.value as StateLiveData).setState(pickable)
                // The sheet is refreshed only when it is already expanded, so a details change
                // never opens it by itself.
                if (panelLiveData().currentState() == BottomSheetState.EXPANDED) {
                    bottomSheetController.showMember(member.getID())
                }
            }
        } else if (eventType == EventType.MemberSelected) {
            updateFlightsState()
        } else if (eventType == EventType.GroupMembersChanged) {
            updateFlightsState()
            loadGroups()
        } else if (eventType == EventType.MapPinClicked && getPanelState) {
            // Runs only while getPanelState is true. Otherwise a MapPinClicked event matches no
            // branch and is ignored.
            viewModelScope.launch(Dispatchers.IO, block = StartupAdsCoroutine(this, null, 1))
        } else if (eventType == EventType.ZonesChanged) {
            val group = GroupManager.currentGroup()
            (zonesState.value as StateLiveData).setState(group)
        } else if (eventType == EventType.NewMemberJoinedChanged) {
            val tag = msg.tag
            val firstId: Long = msg.getFirstId()
            // An empty or null tag leaves the current title as it is, but the member id and the
            // group status check still run.
            if (tag != null && tag.length != 0) {
                titleLiveData().setState(tag)
            }
            onResponse = firstId
            checkGroupStatus()
        } else if (eventType == EventType.NewMessageReceived) {
            EventLog.log("[FL] NewMessageReceived msg = $msg")
            val groupId: Long = msg.getFirstId()
            val group = GroupManager.currentGroup()
            // The message badge is set only for messages in the group currently shown. Messages
            // for other groups are ignored here.
            if (group != null && group.getID() == groupId) {
                (messageBadgeCountState.value as StateLiveData).setState(true)
            }
        }
    }

    override fun onCleared() {
        // Stops the init subscriptions and any group loads and selections added later, then the
        // countdown.
        disposables.clear()
        loadMembers?.dispose()
        (bannerAdState.value as StateLiveData).setState(true)
    }

    /**
     * With no current group or no code, only noGroupState is set. Otherwise the code is shared
     * with the user's id and name, and inviteSentState is set.
     */
    fun shareGroupCode() {
        if (GroupManager.currentGroup()?.getCode() == null) {
            (noGroupState.value as StateLiveData).setState(true)
            return
        }
        if (GroupManager.currentGroup()?.getCode() != null) {
            val userId = MemberManager.userId()
            val name = storage.currentUser().Name
            val code = GroupManager.currentGroup()!!.getCode()!!
            GroupInvite.share(code, userId, name, null)
            (inviteSentState.value as StateLiveData).setState(true)
        }
    }

    /**
     * Posts false when there is no current group, no selected member, no flight list or an empty
     * one. It posts true only for a non-empty list.
     */
    fun updateFlightsState() {
        val selectedMember: Member? = GroupManager.currentGroup()?.getSelectedMember()
        var hasFlights = false
        if (selectedMember?.getFlights() != null) {
            val flights: List<Flight>? = selectedMember.getFlights()
            if (flights != null) {
                hasFlights = !flights.isEmpty()
            }
        }
        (hasFlightsState.value as StateLiveData).setState(hasFlights)
    }

    /**
     * The member's per-id precise-location setting decides which coordinates are read. A non-null
     * position replaces them, as updateMemberPin does when it is given a point.
     */
    fun createMemberPin(member: Member, position: GeoPoint?): MemberPin {
        val precise = storage.usePreciseLocation(member.getID())
        val location = GeoPoint(member.getLat(precise), member.getLng(precise))
        return MemberPin(
            member.getID(),
            position ?: location,
            AvatarData(
                member.getInitials(),
                member.getImageURL(),
                member.getImageUpdated(),
                member.hasCustomAvatar()
            ),
            badgeManager.resolveBadge(member, false)
        )
    }

    fun panelLiveData(): StateLiveData {
        return panelState.value as StateLiveData
    }

    fun titleLiveData(): StateLiveData {
        return titleState.value as StateLiveData
    }

    fun inviteLiveData(): StateLiveData {
        return inviteState.value as StateLiveData
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        (onCheckInSuccess.value as StateLiveData).setState(false)
        val status = response.Status
        if (status == ResponseBase.ResponseStatus.SUCCESS) {
            // Logs the user in from the reply, then saves the returned groups on io. The
            // subscription is kept in disposables so onCleared can stop it.
            if (response is FamilyEnableCodeResponse) {
                App.instance.onLogin(response as UserLoginResponse)
                val disposable = GroupManager.saveGroups(response.Groups).subscribeOn(Schedulers.io())
                    .subscribe(CompletionAction(this, 3), RxCallbackAdapter(ErrorHandler(1), 0))
                disposables.add(disposable)
                return
            }
            val provider = resourceProvider
            if (response is CheckInResponse) {
                Logger.debug("CheckInResponse isAlert = $isCheckInAlert")
                if (isCheckInAlert) {
                    titleLiveData().setState(provider.string(R.string.map_menu_alertSent))
                    isCheckInAlert = false
                    return
                }
                Analytics.track(CheckInSentEvent)
                // Replaces the literal %1$@ placeholder with the place name. escapeReplacement
                // keeps $ and \ in the name literal, so "Cafe $5" is inserted as written.
                titleLiveData().setState(
                    Regex("%1\\$@").replace(
                        provider.string(R.string.map_menu_checkinSent),
                        Regex.escapeReplacement(checkInLocationName ?: provider.string(R.string.general_unknownLocation))
                    )
                )
                return
            }
            if (response is CheckNewTermsResponse) {
                // The terms prompt is posted as an (email hint, terms URL) pair only when the user
                // has not yet agreed.
                if (status == ResponseBase.ResponseStatus.SUCCESS && !response.Agreed) {
                    (termsState.value as StateLiveData).setState(
                        Pair(
                            response.EmailHint,
                            response.TermsUrl
                        )
                    )
                }
                return
            }
            if (response is SigLocRequestResponse) {
                titleLiveData().setState(provider.string(R.string.map_member_locationRequestSent))
                return
            }
            if (response is UserVisibleResponse) {
                // The text is chosen from the background GPS setting as it reads when the reply
                // arrives.
                titleLiveData().setState(
                    provider.string(if (storage.isBackgroundGpsEnabled()) R.string.map_invisibleOff else R.string.map_invisibleOn)
                )
                return
            }
            Logger.log(LogTag.MAP_PINS, "response is wrong!")
            return
        }
        // Any status other than SUCCESS shows the server's error text as the title, whatever the
        // response type.
        titleLiveData().setState(response.Error)
    }

    override fun onFinished() {
    }

    /**
     * Acts only when the stored end time is still ahead. The old timer is dropped first. A
     * non-premium user gets a stream that ticks every second from 0 on the computation scheduler,
     * is mapped with the end time, stops at the takeWhile check and is delivered on the main
     * thread. For a premium user, or if the end time passes between the two checks, -1 is posted
     * instead. Nothing is posted when the end time has already passed.
     */
    fun startOfferCountdown() {
        val endTime = storage.countdownEndTime()
        if (endTime > System.currentTimeMillis()) {
            loadMembers?.dispose()
            if (endTime - System.currentTimeMillis() > 0L) {
                if (!BillingManager.isPremium()) {
                    loadMembers = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                        .map(RxFunctionAdapter(com.moloco.sdk.acm.http.f_2(endTime, 5), 20))
                        .takeWhile(RxFunctionAdapter(CountdownLambda(29), 21))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            RxFunctionAdapter(ViewModelCallback(this, 0), 22),
                            RxFunctionAdapter(ViewModelCallback(this, 1), 23),
                            CompletionAction(this, 2)
                        )
                    return
                }
            }
            (offerCountdownState.value as StateLiveData).setState(-1L)
        }
    }

    fun refreshGroups() {
        // Builds one GroupItem per group and marks the one whose id equals currentGroupId. The !!
        // on the name throws if a group has no name.
        val items = ArrayList<GroupItem>()
        val groups = GroupManager.groups()
        if (groups != null) {
            for (group in groups as List<MemberGroup>) {
                val id = group.getID()
                val name = group.getName()!!
                val selected = group.getID() == GroupManager.currentGroupId
                items.add(GroupItem(id, name, selected))
            }
        }
        (groupListState.value as StateLiveData).setState(items)
        (groupSelectorState.value as StateLiveData).setState(false)
        val group = GroupManager.currentGroup()
        if (group != null) {
            (groupState.value as StateLiveData).setState(group)
            (messageBadgeCountState.value as StateLiveData).setState(group.getMessageCount() > 0)
        }
        // The cached list is posted first, then a network fetch follows through loadGroups.
        loadGroups()
    }

    fun loadGroups() {
        GroupManager.groups()
        // The fetch runs on io and passes through two pt.k_2 stages, each given its own
        // ViewModelCallback, before the final callback and the ErrorHandler receive the result.
        val source = GroupManager.fetchGroups().subscribeOn(Schedulers.io())
        val firstStep = pt.k_2(source, RxCallbackAdapter(ViewModelCallback(this, 7), 1))
        val disposable = pt.k_2(firstStep, RxCallbackAdapter(ViewModelCallback(this, 8), 2))
            .subscribeOn(Schedulers.io())
            .subscribe(
                RxCallbackAdapter(ViewModelCallback(this, 9), 3),
                RxCallbackAdapter(ErrorHandler(2), 4)
            )
        disposables.add(disposable)
    }

    /**
     * With the camera permission granted, StartupTask runs on io and its result or error reaches
     * the callbacks on the main thread. Without it, the screen is asked for the camera permission,
     * with 19504 paired alongside.
     */
    fun openAr(hasCameraPermission: Boolean) {
        if (hasCameraPermission) {
            val disposable = SingleFromCallable(app.listeners.StartupTask(4)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RxFunctionAdapter(ViewModelCallback(this, 2), 24),
                    RxFunctionAdapter(ViewModelCallback(this, 3), 25)
                )
            disposables.add(disposable)
            return
        }
        (permissionRequestState.value as StateLiveData).setState(
            Pair(
                "android.permission.CAMERA",
                19504
            )
        )
    }

    /**
     * The busy flag is set before the coroutine starts and is cleared in onResponse. The last
     * known location may be null, and it is handed to the coroutine unchanged.
     */
    fun checkIn(alert: Boolean) {
        Logger.debug("onCheckin alert = $alert")
        isCheckInAlert = alert
        (onCheckInSuccess.value as StateLiveData).setState(true)
        val lastLocation: Location? = LocationTracker.lastLocation
        viewModelScope.launch(Dispatchers.IO, block = CheckInCoroutine(lastLocation, this, alert, null))
    }

    /**
     * A member pickable or a map pin selects that member, even if findMember returns null.
     * Anything else clears the selection by passing null. selectedPickable and its holder change
     * at once, without waiting for the io call to finish.
     */
    fun select(pickable: Selectable) {
        val completable = if (pickable is Pickable.MemberPickable) {
            GroupManager.selectMember(
                GroupManager.currentGroup(),
                MemberManager.findMember(pickable.memberId),
                false
            )
        } else if (pickable is MemberPin) {
            GroupManager.selectMember(
                GroupManager.currentGroup(),
                MemberManager.findMember(pickable.memberId),
                false
            )
        } else {
            GroupManager.selectMember(GroupManager.currentGroup(), null, false)
        }
        val disposable = completable.subscribeOn(Schedulers.io())
            .subscribe(RxAction(24), RxCallbackAdapter(ErrorHandler(3), 5))
        disposables.add(disposable)
        selectedPickable = pickable
        (selectedPickableState.value as StateLiveData).setState(pickable)
    }

    /**
     * The group overview only selects, and the invite item only opens the invite flow without
     * changing the selection. Any other pickable is both selected and expanded.
     */
    fun onPickableClicked(pickable: Pickable) {
        if (pickable is GroupOverviewPickable) {
            (pickableState.value as StateLiveData).setState(GroupOverviewPickable)
            select(GroupOverviewPickable)
            return
        }
        if (pickable is InvitePickable) {
            Analytics.track(InviteClickedEvent)
            onInviteClicked()
            return
        }
        select(pickable)
        expandMember(pickable)
    }

    /**
     * Matches against ids of the form "member_<id>", so 42 looks for "member_42" in the current
     * pickable list. A null id, a missing list or no match does nothing. A match clears the stored
     * new-member id and then follows the normal click path.
     */
    fun selectMemberById(memberId: Long?) {
        if (memberId != null) {
            val pickables = (pickablesState.value as StateLiveData).currentState() as List<*>?
            var found: Pickable? = null
            if (pickables != null) {
                found = pickables.firstOrNull { (it as Pickable).getId() == "member_$memberId" } as Pickable?
            }
            if (found != null) {
                onResponse = 0L
                onPickableClicked(found)
            }
        }
    }

    /**
     * Only member pickables and map pins carry a member id, and the sheet opens only while
     * MemberManager still knows that member.
     */
    fun expandMember(pickable: Selectable?) {
        val memberId: Long? = when (pickable) {
            is Pickable.MemberPickable -> pickable.memberId
            is MemberPin -> pickable.memberId
            else -> null
        }
        if (memberId != null) {
            if (MemberManager.findMember(memberId) != null) {
                Analytics.track(MemberDetailOpenedEvent)
                panelLiveData().setState(BottomSheetState.EXPANDED)
                bottomSheetController.showMember(memberId)
            }
        }
    }

    fun refreshTrackView() {
        val available = StartTrackFeature.isAvailable()
        // When the feature is unavailable, the view is reported as collapsed whatever the stored
        // setting says.
        val collapsed = if (available) storage.prefs.getBoolean("START_TRACK_VIEW_COLLAPSED", false) else true
        (startTrackCollapsedState.value as StateLiveData).setState(collapsed)
        (startTrackEnabledState.value as StateLiveData).setState(available)
        // Every refresh also restarts the offer countdown and reloads the banner ads.
        startOfferCountdown()
        updateBannerAds()
    }

    fun checkGroupStatus() {
        // The checker reports back through RefreshCallback, which holds this model.
        GroupStatusChecker(resourceProvider.context()).check(RefreshCallback(this))
    }

    /**
     * A premium user, a missing config or a config with either flag off goes straight to sharing
     * the group code.
     */
    fun onInviteClicked() {
        val config: InAppPaywallConfig? = RemoteConfigStore.paywallConfig.value()
        // Inviting is locked behind the paywall for non-premium users when remote config says so
        if (!BillingManager.isPremium() && config != null && config.getEnabled() && config.getLockInvite()) {
            inviteLiveData().setState(PaywallSource.INVITE)
            return
        }
        shareGroupCode()
    }

    fun updateBannerAds() {
        EventLog.log("[FL] updateBannerAds")
        viewModelScope.launch(Dispatchers.IO, block = StartupAdsCoroutine(this, null, 3))
    }

    fun refresh() {
        val provider = resourceProvider
        // Asks for a fresh fix when full or limited location permission is granted.
        if (PermissionUtils.hasLocationPermission(provider.context()) || PermissionUtils.hasLimitedLocationPermission(provider.context())) {
            LocationTracker.requestLocationUpdate()
        }
        val current = selectedPickable
        // Only a selected member's pin is redrawn. The group overview or an invite selection skips
        // this step, and the status report is sent in every case.
        if (current is Pickable.MemberPickable) {
            updateMemberPin(current.memberId, null)
        }
        sendUserStatus()
    }

    /**
     * Handles the invisible-mode toggle from the bottom sheet. It hides the sheet and takes the
     * new value as the opposite of the current background GPS setting. It stops the location
     * service when GPS was on and starts it otherwise. It then sets the busy holder and sends
     * UserVisibleRequest with the new value, and the reply is handled in the UserVisibleResponse
     * branch of onResponse.
     */
    inner class InvisibleModeToggle : InvisibleModeListener {
        override fun onInvisibleModeToggled() {
            val provider = resourceProvider
            panelLiveData().setState(BottomSheetState.HIDDEN)
            val wasEnabled = storage.isBackgroundGpsEnabled()
            val enabled = !wasEnabled
            android.support.v4.media.a_2.v(storage.prefs, "BackgroundGps", enabled)
            if (wasEnabled) {
                val context = provider.context()
                // Stopping the service is skipped when the wrapper has no context left.
                if (context != null) {
                    context.stopService(Intent(context, GmsLocationService::class.java))
                }
            } else {
                GmsLocationService.startLocationService(provider.context(), "coming back from invisible mode", null)
            }
            (onCheckInSuccess.value as StateLiveData).setState(true)
            // Unlike the stop branch above, this line throws if the context is gone.
            val context = provider.context()!!
            ApiClient(context, false)
                .send(this@DashboardViewModel, UserVisibleRequest(storage.currentUser().UserHash, enabled))
        }
    }
}
