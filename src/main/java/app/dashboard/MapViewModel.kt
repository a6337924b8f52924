/*
 * Runs the map screen. It turns app-wide events, location streams, premium changes and server
 * responses into posts on the LiveEvent fields that the UI observes. The init block subscribes to
 * the event bus, the location subjects and premium changes. Bus messages then arrive in onEvent,
 * which refreshes markers, the picker, flights and unread flags. Requests go out through ApiClient
 * with this view model as the listener, so onResponse gets every reply and turns it into a
 * message. checkIn sets isAlert before its coroutine sends the request, and onResponse reads it,
 * so that order must hold. All Rx subscriptions collect in disposables and are released in
 * onCleared.
 */
package app.dashboard

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.Analytics
import analytics.events.CheckInSuccessfulEvent as CheckInSentEvent
import analytics.events.InviteMemberClickedEvent
import analytics.events.MapScreenShown
import analytics.events.MemberCardOpenedEvent
import analytics.events.InviteSource as PaywallSource
import api.ApiClient
import api.ApiResponseListener
import billing2.BillingManager
import app.common.SharedCallback
import app.coroutines.CoroutineLauncher
import app.diagnostics.LogChannel
import app.events.LatLng2
import app.invite2.InviteLinkGenerator
import app.jobs.BackgroundCallable
import app.logging.Logger
import app.model.GroupUiModel as GroupItem
import app.mapitems.GroupPickable
import app.mapitems.InvitePickable
import app.mapitems.LiveEvent
import app.mapitems.Mappable
import app.mapitems.MappableImage
import app.mapitems.Pickable
import analytics.events.InviteSource
import mapstate.MapEvent
import dashboardmap.MemberMappable
import app.dashboard.DashboardUpdateHandler as ViewModelCallback
import app.dashboard.MainNavigationHandler as RxConsumer
import app.memberstatus.CardState
import app.memberstatus.MemberStatusListener
import app.memberstatus.MemberStatusPresenter
import app.permissions.PermissionUtils
import prefs.PreferenceWriter as PreferenceExtensions
import app.dispatch5.GroupManager as GroupRepository
import app.dispatch5.WebToAppLink as LaunchState
import app.dispatch5.LocationUtils as LocationRepository
import app.dispatch5.MemberManager as MemberRepository
import app.dispatch5.PromptConditions
import app.rx.RxFunctionAdapter
import app.tasks.CompletionAction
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
import com.brilabex.garvivo.android.GmsLocationService
import com.brilabex.garvivo.android.utils.MemberEvent
import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.RealTimeTracking
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.SyncManager
import com.brilabex.garvivo.android.utils.TrackingRunnable
import com.brilabex.garvivo.android.utils.UserPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Backs the map screen: member markers, the member card, group switching,
 * check-ins, invites and the countdown.
 */
class MapViewModel(
    val resourceProvider: ContextStrings,
    val storage: UserPreferences,
    val badgeManager: BadgeResolver
) : ViewModel(), ApiResponseListener, EventListener2 {

    /**
     * Set by checkIn before the request goes out. The CheckInResponse branch of onResponse reads
     * it to choose between the alert-sent and check-in-sent messages, and resets it to false only
     * in the alert branch.
     */
    var isAlert: Boolean = false
    /**
     * Read when the check-in confirmation is built in onResponse. When it is null, the general
     * unknown-location string is put in its place.
     */
    var checkInAddress: String? = null
    /**
     * Exposed as checkinFlag.
     */
    var isStarted: Boolean = false
    /**
     * Gates the MapPinClicked event: the startup task in mode 1 runs only after this becomes true.
     */
    var isMapReady: Boolean = false
    var pendingMemberId: Long? = null
    /**
     * Holds the id from the latest NewMemberJoinedChanged event. selectMemberById resets it to 0
     * once it finds and selects a matching pickable.
     */
    var newMemberId: Long = 0L
    /**
     * Kept outside disposables, so startCountdown and onCleared must dispose it themselves;
     * clearing the composite does not stop the ticker.
     */
    var countdownDisposable: Disposable? = null
    var refreshJob: Job? = null
    var isFirstResume: Boolean = true
    /**
     * Starts as the group-wide selection. selectPickableDefault replaces it, and onResume uses it
     * to refresh the marker of a selected member.
     */
    var currentSelection: Mappable = GroupPickable
    /**
     * onCleared calls clear, which disposes every subscription added here. Each loadMembers and
     * selection call adds one more entry.
     */
    val disposables = CompositeDisposable()
    /**
     * Gets an inner MemberActionListener, so invisibility toggles from the member card run against
     * this view model's storage, cardState and ApiClient.
     */
    val memberStatusPresenter = MemberStatusPresenter(resourceProvider, MemberActionListener(), badgeManager)

    /**
     * Each LiveEvent below is created on first access through Kotlin's synchronized lazy.
     * Subscriptions made in init can therefore touch any of them without ordering concerns.
     */
    val countdown by lazy { LiveEvent<Long>() }
    val uiEvent1 by lazy { LiveEvent<Any>() }
    val currentGroup by lazy { LiveEvent<MemberGroup>() }
    val groupItems by lazy { LiveEvent<List<GroupItem>>() }
    val pickables by lazy { LiveEvent<List<Pickable>>() }
    val memberPickable by lazy { LiveEvent<Pickable.PickableMember>() }
    val uiEvent2 by lazy { LiveEvent<Any>() }
    val memberMarker by lazy { LiveEvent<MemberMappable>() }
    val uiEvent3 by lazy { LiveEvent<Any>() }
    /**
     * Posted true by sendInvite when there is no selected group or the group has no code.
     */
    val missingGroupCode by lazy { LiveEvent<Boolean>() }
    /**
     * Turned on by checkIn and by the invisibility toggle. It goes back off at the start of
     * onResponse for every reply, success or not.
     */
    val isLoading by lazy { LiveEvent<Boolean>() }
    /**
     * Nullable so that onResponse can post response.Error as it is on failures.
     */
    val messages by lazy { LiveEvent<String?>() }
    val inviteShared by lazy { LiveEvent<Boolean>() }
    val uiEvent4 by lazy { LiveEvent<Any>() }
    val paywall by lazy { LiveEvent<PaywallSource>() }
    val uiEvent5 by lazy { LiveEvent<Any>() }
    val uiEvent6 by lazy { LiveEvent<Any>() }
    val uiEvent7 by lazy { LiveEvent<Any>() }
    val uiEvent8 by lazy { LiveEvent<Any>() }
    val uiEvent9 by lazy { LiveEvent<Any>() }
    val uiEvent10 by lazy { LiveEvent<Any>() }
    val uiEvent11 by lazy { LiveEvent<Any>() }
    val trackingEnabled by lazy { LiveEvent<Boolean>() }
    val trackViewCollapsed by lazy { LiveEvent<Boolean>() }
    /**
     * Carries the permission name and the request code that requestCameraPermission asks the UI to
     * use.
     */
    val permissionRequest by lazy { LiveEvent<Pair<String, Int>>() }
    val uiEvent12 by lazy { LiveEvent<Any>() }
    val pickedItem by lazy { LiveEvent<Pickable>() }
    val canManageGroup by lazy { LiveEvent<Boolean>() }
    /**
     * Posted false when a member stops responding or goes offline, even if the member cannot be
     * found locally.
     */
    val rttRunning by lazy { LiveEvent<Boolean>() }
    val groupPickerVisible by lazy { LiveEvent<Boolean>() }
    val memberNotResponding by lazy { LiveEvent<Member>() }
    val memberOffline by lazy { LiveEvent<Member>() }
    val successEvent by lazy { LiveEvent<Boolean>() }
    val failureEvent by lazy { LiveEvent<Boolean>() }
    val mapMembers by lazy { LiveEvent<List<Any?>>() }
    val mapEvents by lazy { LiveEvent<MapEvent>() }
    val askPreciseLocationEvent by lazy { LiveEvent<Long>() }
    val flightsEvent by lazy { LiveEvent<Long>() }
    val upsellEvent by lazy { LiveEvent<InviteSource>() }
    val helpToReconnectEvent by lazy { LiveEvent<Long>() }
    val realTimeTrackingEvent by lazy { LiveEvent<Long>() }
    val hasFlights by lazy { LiveEvent<Boolean>() }
    val selectedItem by lazy { LiveEvent<Mappable>() }
    val firmwareSettingsGuide by lazy { LiveEvent<Boolean>() }
    val newTerms by lazy { LiveEvent<Pair<String?, String?>>() }
    val cleared by lazy { LiveEvent<Boolean>() }
    val webLinkEvent by lazy { LiveEvent<Boolean>() }
    val webLinkPremiumEvent by lazy { LiveEvent<Boolean>() }
    val mapBannerVisible by lazy { LiveEvent<Boolean>() }
    val historyEvent by lazy { LiveEvent<Boolean>() }
    val checkInEvent by lazy { LiveEvent<Boolean>() }
    val uiEvent28 by lazy { LiveEvent<Any>() }
    val uiEvent29 by lazy { LiveEvent<Any>() }
    val uiEvent30 by lazy { LiveEvent<Any>() }
    val zones by lazy { LiveEvent<MemberGroup?>() }
    /**
     * Same object as resourceProvider, under another name.
     */
    val contextProvider: ContextStrings get() = resourceProvider
    /** The own location updates the map follows; the dashboard disposes of it when destroyed. */
    var locationSubscription: Disposable? = null
    /** The dashboard has started (set by the fragment); the firmware guide check runs only then. */
    val checkinFlag: Boolean get() = isStarted
    /** The item picked on the map. */
    val pickEvent: LiveEvent<Mappable> get() = selectedItem

    /** A map item that is not in the picker list selects like selectPickableDefault. */
    fun selectPickable(selection: Mappable) = selectPickableDefault(selection)

    /** Syncs groups and members with the server. */
    fun refreshMemberData() = updateGroups()
    /**
     * Read once while the view model is built.
     */
    val dashboardState = DashboardState.liveData
    /**
     * Evaluated once during construction and stored; later reads of this property do not call
     * lazyStatus again.
     */
    val memberCardState = memberStatusPresenter.lazyStatus.value
    /**
     * EXPANDED is posted by expandMember and HIDDEN by the invisibility toggle.
     * MemberDetailsChanged refreshes the presenter only while the card is EXPANDED.
     */
    val cardState by lazy { LiveEvent<CardState>() }
    val uiEvent31 by lazy { LiveEvent<Any>() }
    val uiEvent32 by lazy { LiveEvent<Any>() }
    val hasUnreadMessages by lazy { LiveEvent<Boolean>() }
    val uiEvent33 by lazy { LiveEvent<Any>() }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. disposables, storage
     * and the presenter above are already set when this runs, and the properties declared after it
     * are lazy or getters.
     */
    init {
        // Registers this view model for the listed event types. Each matching message then arrives
        // in onEvent.
        com.google.firebase.messaging.EventBus.getInstance().register(
            this,
            EventType.CurrentGroupChanged,
            EventType.MemberRttNotResponding,
            EventType.MemberRttOffline,
            EventType.MemberSelected,
            EventType.MemberDetailsChanged,
            EventType.GroupMembersChanged,
            EventType.MapPinClicked,
            EventType.ZonesChanged,
            EventType.MemberLocationChanged,
            EventType.NewMemberJoinedChanged,
            EventType.NewMessageReceived
        )
        // The local name shadows the property. The subscription is both stored in the field and
        // added to disposables, so either the dashboard or onCleared can dispose of it. LATEST
        // keeps only the newest location when the consumer falls behind.
        val locationSubscription = LocationRepository.locationChanges
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe(RxConsumer(ViewModelCallback(this, 4), 2))
        this.locationSubscription = locationSubscription
        // Location state events follow the same pattern, with only the most recent item kept under
        // backpressure.
        val stateSubscription = LocationRepository.locationEventsSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe(RxConsumer(ViewModelCallback(this, 5), 3))
        // Premium changes are subscribed on the io scheduler. Errors go to a separate consumer so
        // that a failing stream does not go unhandled.
        disposables.addAll(
            locationSubscription,
            stateSubscription,
            BillingManager.premiumChanges.subscribeOn(Schedulers.io())
                .subscribe(RxConsumer(ViewModelCallback(this, 6), 4), RxConsumer(SharedCallback(17), 5))
        )
        // Resets the collapsed flag whenever the view model is created. refreshDashboard reads
        // this preference afterwards.
        PreferenceExtensions.putBoolean(storage.prefs, "START_TRACK_VIEW_COLLAPSED", false)
        // Clears any pending launch action once the map screen exists.
        LaunchState.pendingAction = null
        Analytics.track(MapScreenShown)
    }

    /**
     * Posts a fresh marker for the member. If real-time tracking has the member in state 1 and not
     * yet active, it promotes them to state 2, cancels a pending start or timeout, and schedules a
     * TrackingRunnable for 65 seconds later. The coroutine at the end is launched even when the
     * member is unknown.
     */
    fun onMemberLocationChanged(memberId: Long, position: LatLng2?) {
        val member = MemberRepository.findMember(memberId)
        if (member != null) {
            memberMarker.post(toMemberMappable(member, position))
            // Throws if RealTimeTracking has no instance; the other callers in this class use a
            // safe call instead.
            val tracking = RealTimeTracking.instance!!
            val activeMembers = tracking.activeMembers
            if (!activeMembers.contains(memberId) && tracking.getState(memberId) == 1) {
                Logger.log(LogChannel.FL_DEBUG_LOGGER, "RealTimeTracking memberLocationChanged memberId = %s", memberId)
                Logger.trace("RealTimeTracking is alive for user $memberId")
                val timeouts = tracking.timeouts
                val handler = tracking.handler
                Logger.trace(com.airbnb.lottie.n_2.i(memberId, "RealTimeTracking: Start for "))
                val pendingStarts = tracking.pendingStarts
                // A pending start is cancelled in preference to a timeout. At most one of the two
                // callbacks is removed.
                if (pendingStarts.containsKey(memberId)) {
                    handler.removeCallbacks(pendingStarts.remove(memberId) as Runnable)
                } else if (timeouts.containsKey(memberId)) {
                    handler.removeCallbacks(timeouts.remove(memberId) as Runnable)
                }
                // Marking the member active means a second location update skips this block until
                // the member leaves activeMembers.
                activeMembers.add(memberId)
                RealTimeTracking.setState(2, memberId)
                val runnable = TrackingRunnable(tracking, memberId, 0)
                tracking.schedulers.put(memberId, runnable)
                // The tracking scheduler only starts while the app is in the foreground.
                if (activeMembers.contains(memberId) && (tracking.context.applicationContext as App).isForeground) {
                    // Handler.postAtTime uses the uptime clock, so the trigger is computed from
                    // uptimeMillis. With uptime at 1,000,000 ms, the runnable fires at 1,065,000
                    // ms.
                    val triggerAtMillis = SystemClock.uptimeMillis() + 65000L
                    Logger.trace(com.airbnb.lottie.n_2.i(triggerAtMillis, "RealTimeTracking: startSchedulerForUser postAtTime = "))
                    // Passing memberId as the token lets later code remove this member's callbacks
                    // without touching other members.
                    handler.postAtTime(runnable, memberId, triggerAtMillis)
                }
            }
        }
        CoroutineLauncher.launch(viewModelScope, Dispatchers.IO, androidx.room.e_2(this, null, 10), 2)
    }

    /**
     * Reports the permission and settings state to the server on every resume. Geo services count
     * as disabled when location permission is missing or location is off. Background refresh
     * counts as disabled when location permission is missing. Uninstalled and sign-out are always
     * sent as false. A successful reply matches no branch in onResponse and is ignored there; a
     * failure posts its error.
     */
    fun sendUserStatus() {
        val geoServicesDisabled =
            !(PermissionUtils.hasLocationPermission(App.instance.applicationContext) && LocationRepository.isLocationEnabled())
        val pushDisabled = !PermissionUtils.areNotificationsEnabled(resourceProvider.context())
        val backgroundRefreshDisabled = !PermissionUtils.hasLocationPermission(resourceProvider.context())
        val preciseLocationDisabled = PermissionUtils.isPreciseLocationDenied(resourceProvider.context())
        val userHash = MemberRepository.ownUserHash
        val userId = MemberRepository.ownMemberId
        val request = UserStatusRequest.Builder(userHash, userId)
            .setBackgroundRefreshDisabled(backgroundRefreshDisabled)
            .setGeoServicesDisabled(geoServicesDisabled)
            .setUninstalled(false)
            .setPushDisabled(pushDisabled)
            .setSignOut(false)
            .setPreciseLocationDisabled(preciseLocationDisabled)
            .build()
        // Throws if the provider has no context at this point.
        val context = resourceProvider.context()!!
        ApiClient(context, false).send(this, request)
    }

    /**
     * Only the types registered in init are expected; any others fall into the empty else branch.
     */
    override fun onEvent(msg: MemberEvent) {
        Logger.debug("onMsg $msg")
        when (msg.type) {
            EventType.MemberLocationChanged -> {
                onMemberLocationChanged(msg.getFirstId(), null)
            }

            EventType.CurrentGroupChanged -> {
                // Tracking state belongs to the old group, so it is reset first. The safe call
                // tolerates a missing tracking instance.
                RealTimeTracking.instance?.reset()
                val group = GroupRepository.getSelectedGroup()
                if (group != null) {
                    // Members with the CHILD role may not manage the group; every other role may.
                    canManageGroup.post(group.getRole() != MemberRole.CHILD)
                    // updateGroups asks the server for fresh data, while refreshGroupData rebuilds
                    // the picker and members from what is already stored locally.
                    updateGroups()
                    refreshGroupData()
                    hasUnreadMessages.post(group.getMessageCount() > 0)
                }
            }

            EventType.MemberRttNotResponding -> {
                rttRunning.post(false)
                val member = MemberRepository.findMember(msg.getFirstId())
                if (member != null) {
                    memberNotResponding.post(member)
                }
            }

            EventType.MemberRttOffline -> {
                rttRunning.post(false)
                val member = MemberRepository.findMember(msg.getFirstId())
                if (member != null) {
                    memberOffline.post(member)
                }
            }

            // Refreshes the marker and the picker entry together. The status card is refreshed
            // only when it is open.
            EventType.MemberDetailsChanged -> {
                updateFlights()
                val member = MemberRepository.findMember(msg.getFirstId())
                if (member != null) {
                    memberMarker.post(toMemberMappable(member, null))
                    val id = member.getID()
                    val nameFixed = member.getNameFixed()
                    val mappableImage = MappableImage(
                        member.getInitials(), member.getImageURL(), member.getImageUpdated(), member.hasCustomAvatar()
                    )
                    val badge = badgeManager.getBadgeDrawable(member, true)
                    // The picker badge is built with true and the map marker with false, so the
                    // two can differ for the same member.
                    memberPickable.post(Pickable.PickableMember(id, badge, nameFixed, mappableImage))
                    if (cardState.current() == CardState.EXPANDED) {
                        memberStatusPresenter.updateStatus(member.getID())
                    }
                }
            }

            EventType.MemberSelected -> {
                updateFlights()
            }

            EventType.GroupMembersChanged -> {
                updateFlights()
                loadMembers()
            }

            EventType.MapPinClicked -> {
                if (isMapReady) {
                    // Mode 1 of the startup task runs on the io dispatcher, and only once the map
                    // has reported ready.
                    viewModelScope.launch(Dispatchers.IO) { DashboardStartupTask(1, this@MapViewModel).run() }
                }
            }

            EventType.ZonesChanged -> {
                zones.post(GroupRepository.getSelectedGroup())
            }

            EventType.NewMemberJoinedChanged -> {
                val text = msg.tag
                val id = msg.getFirstId()
                // A null or empty tag posts nothing, but the id is still stored and a sync is
                // still requested.
                if (text != null && text.length != 0) {
                    messages.post(text)
                }
                newMemberId = id
                updateGroups()
            }

            EventType.NewMessageReceived -> {
                Logger.info("NewMessageReceived msg = $msg")
                val groupId = msg.getFirstId()
                val group = GroupRepository.getSelectedGroup()
                // Only messages for the currently selected group set the unread flag; messages for
                // other groups are ignored here.
                if (group != null && group.getID() == groupId) {
                    hasUnreadMessages.post(true)
                }
            }

            else -> {}
        }
    }

    /**
     * Every reply first clears the loading flag. Successes are matched by response type and mostly
     * return early, and any non-success status posts response.Error to messages.
     */
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        isLoading.post(false)
        val status = response.Status
        if (status == ResponseBase.ResponseStatus.SUCCESS) {
            if (response is FamilyEnableCodeResponse) {
                // Casts the family-code reply to UserLoginResponse; this throws ClassCastException
                // if the reply does not extend that type. The returned groups are loaded on io,
                // and the subscription joins disposables.
                App.instance.onLoginSuccess(response as UserLoginResponse)
                val subscription = GroupRepository.loadGroups(response.Groups).subscribeOn(Schedulers.io())
                    .subscribe(ViewModelAction(this, 3), RxConsumer(SharedCallback(18), 6))
                disposables.add(subscription)
                return
            }
            if (response is CheckInResponse) {
                Logger.debug("CheckInResponse isAlert = $isAlert")
                if (isAlert) {
                    messages.post(resourceProvider.getString(R.string.map_menu_alertSent))
                    isAlert = false
                    return
                }
                Analytics.track(CheckInSentEvent)
                val resource = resourceProvider.getString(R.string.map_menu_checkinSent)
                val address = checkInAddress
                // Replaces the %1$@ placeholder in the template with the address.
                // escapeReplacement keeps any $ or backslash in the address literal. For example,
                // a template ending in "from %1$@" with address "Main St" ends in "from Main St".
                messages.post(
                    Regex("%1\\$@").replace(
                        resource,
                        Regex.escapeReplacement(address ?: resourceProvider.getString(R.string.general_unknownLocation))
                    )
                )
                return
            }
            if (response is CheckNewTermsResponse) {
                if (status == ResponseBase.ResponseStatus.SUCCESS) {
                    // Only a reply that is not agreed posts the terms pair. An agreed reply falls
                    // through to the final return without a message.
                    if (!response.isAgreed) {
                        newTerms.post(Pair(response.emailHint, response.termsUrl))
                        return
                    }
                }
            } else if (response is SigLocRequestResponse) {
                messages.post(resourceProvider.getString(R.string.map_member_locationRequestSent))
                return
            } else if (response is UserVisibleResponse) {
                val text = resourceProvider.getString(
                    if (storage.isBackgroundGps) R.string.map_invisibleOff else R.string.map_invisibleOn
                )
                messages.post(text)
            }
            // Successful replies of any other type end here without posting anything.
            return
        }
        messages.post(response.Error)
    }

    /**
     * The countdown and the composite are released separately because the countdown subscription
     * is never added to disposables.
     */
    override fun onCleared() {
        disposables.clear()
        countdownDisposable?.dispose()
        cleared.post(true)
    }

    override fun onFinished() {}

    /**
     * Posts missingGroupCode and stops when the selected group or its code is null. Otherwise it
     * generates an invite link from the code, the own member id and the user's name, then posts
     * inviteShared.
     */
    fun sendInvite() {
        val group = GroupRepository.getSelectedGroup()
        if (group?.getCode() == null) {
            missingGroupCode.post(true)
            return
        }
        val currentGroup = GroupRepository.getSelectedGroup()
        if (currentGroup?.getCode() != null) {
            val userId = MemberRepository.ownMemberId
            val name = storage.getUser().Name
            val code = GroupRepository.getSelectedGroup()!!.getCode()!!
            InviteLinkGenerator.generateInviteLink(code, userId, name, null)
            inviteShared.post(true)
        }
    }

    /**
     * Posts true only when a group is selected, it has a selected member, and that member's flight
     * list is non-null and non-empty. Every missing link yields false.
     */
    fun updateFlights() {
        val group = GroupRepository.getSelectedGroup()
        val selectedMember = group?.getSelectedMember()
        val hasSelectedFlights = if (selectedMember?.getFlights() != null) {
            val flights: List<Flight>? = selectedMember.getFlights()
            flights != null && !flights.isEmpty()
        } else {
            false
        }
        hasFlights.post(hasSelectedFlights)
    }

    /**
     * The own user and premium users get exact coordinates; others get the value getLat/getLng
     * return for false. A non-null position argument overrides the stored coordinates entirely.
     */
    fun toMemberMappable(member: Member, position: LatLng2?): MemberMappable {
        val useExact = storage.isOwnUserOrPremium(member.getID())
        val memberPosition = LatLng2(member.getLat(useExact), member.getLng(useExact))
        return MemberMappable(
            member.getID(),
            position ?: memberPosition,
            MappableImage(member.getInitials(), member.getImageURL(), member.getImageUpdated(), member.hasCustomAvatar()),
            badgeManager.getBadgeDrawable(member, false)
        )
    }

    /**
     * Starts a one-second ticker only while the offer end time is in the future and the user is
     * not premium, disposing any earlier ticker first. A premium user with a future end time gets
     * -1 instead, and an end time already past posts nothing. For example, an end time 90 s ahead
     * for a non-premium user emits at once and then every second until the takeWhile predicate
     * stops it.
     */
    fun startCountdown() {
        val endTime = storage.inAppLockerOfferEndTime
        if (endTime > System.currentTimeMillis()) {
            countdownDisposable?.dispose()
            if (endTime - System.currentTimeMillis() > 0L && !BillingManager.isPremium()) {
                // An initial delay of 0 makes the first tick immediate. Mapping and filtering run
                // on the computation scheduler, and results are delivered on the main thread.
                countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .map(RxFunctionAdapter(com.moloco.sdk.acm.http.f_2(endTime, 5), 26))
                    .takeWhile(RxFunctionAdapter(SharedCallback(16), 27))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RxFunctionAdapter(ViewModelCallback(this, 0), 28),
                        RxFunctionAdapter(ViewModelCallback(this, 1), 29),
                        ViewModelAction(this, 2)
                    )
                return
            }
            countdown.post(-1L)
        }
    }

    /**
     * Builds one picker item per stored group, marked selected when its id equals the selected
     * group id. Null groups post an empty list. The picker is hidden, the current group and unread
     * flag are posted, and members are reloaded.
     */
    fun refreshGroupData() {
        val items = ArrayList<GroupItem>()
        val groups = GroupRepository.getGroups()
        if (groups != null) {
            for (group in groups) {
                val id = group.getID()
                // Throws if a stored group has no name.
                val name = group.getName()!!
                val selected = group.getID() == GroupRepository.selectedGroupId
                items.add(GroupItem(id, name, selected))
            }
        }
        groupItems.post(items)
        groupPickerVisible.post(false)
        val group = GroupRepository.getSelectedGroup()
        if (group != null) {
            currentGroup.post(group)
            hasUnreadMessages.post(group.getMessageCount() > 0)
        }
        loadMembers()
    }

    /**
     * Observes the selected group on io and passes each value through two mapping stages before
     * the final consumer. Errors go to a shared handler. Each call adds another subscription,
     * which stays active until onCleared.
     */
    fun loadMembers() {
        GroupRepository.getGroups()
        val subscription = GroupRepository.observeSelectedGroup().subscribeOn(Schedulers.io())
            .map(RxConsumer(ViewModelCallback(this, 7), 7))
            .map(RxConsumer(ViewModelCallback(this, 8), 8))
            .subscribeOn(Schedulers.io())
            .subscribe(RxConsumer(ViewModelCallback(this, 9), 9), RxConsumer(SharedCallback(19), 10))
        disposables.add(subscription)
    }

    /**
     * With the permission granted, it runs the background callable on io and delivers the result
     * or the error on the main thread. Without it, it only asks the UI to request CAMERA.
     */
    fun requestCameraPermission(hasPermission: Boolean) {
        if (hasPermission) {
            val subscription = Single.fromCallable(BackgroundCallable(4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxConsumer(ViewModelCallback(this, 2), 0), RxConsumer(ViewModelCallback(this, 3), 1))
            disposables.add(subscription)
            return
        }
        permissionRequest.post(Pair("android.permission.CAMERA", 19504))
    }

    /**
     * isAlert is set before the coroutine starts, so onResponse can tell an alert from a check-in.
     * The last known location is captured at call time and handed to the coroutine.
     */
    fun checkIn(alert: Boolean) {
        Logger.debug("onCheckin alert = $alert")
        isAlert = alert
        isLoading.post(true)
        val location = LocationRepository.lastLocation
        CoroutineLauncher.launch(viewModelScope, Dispatchers.IO, CheckInCoroutine(location, this, alert), 2)
    }

    /**
     * Selects the member behind a member pickable or marker. If the member is not found, the null
     * lookup selects like the group-wide choice. The selection is stored and posted at once,
     * without waiting for the completable.
     */
    fun selectPickableDefault(selection: Mappable) {
        val completable = if (selection is Pickable.PickableMember) {
            GroupRepository.selectMember(GroupRepository.getSelectedGroup(), MemberRepository.findMember(selection.memberId), false)
        } else if (selection is MemberMappable) {
            GroupRepository.selectMember(GroupRepository.getSelectedGroup(), MemberRepository.findMember(selection.memberId), false)
        } else {
            GroupRepository.selectMember(GroupRepository.getSelectedGroup(), null, false)
        }
        val subscription = completable.subscribeOn(Schedulers.io())
            .subscribe(CompletionAction(29), RxConsumer(SharedCallback(20), 11))
        disposables.add(subscription)
        currentSelection = selection
        selectedItem.post(selection)
    }

    /**
     * Group picks post pickedItem and select group-wide. Invite picks only record analytics and go
     * through the paywall check, leaving the selection unchanged. Every other pick selects and
     * opens the member card.
     */
    fun selectPickable(pickable: Pickable) {
        if (pickable is GroupPickable) {
            pickedItem.post(GroupPickable)
            selectPickableDefault(GroupPickable)
            return
        }
        if (pickable is InvitePickable) {
            Analytics.track(InviteMemberClickedEvent)
            onInviteClicked()
            return
        }
        selectPickableDefault(pickable)
        expandMember(pickable)
    }

    /**
     * Looks up the pickable by the id form member_<id>, so 42 becomes member_42. Nothing happens
     * for a null id, a list not yet posted, or no match.
     */
    fun selectMemberById(memberId: Long?) {
        if (memberId != null) {
            val target = pickables.current()?.firstOrNull { it.id == "member_$memberId" }
            if (target != null) {
                newMemberId = 0L
                selectPickable(target)
            }
        }
    }

    /**
     * Only member pickables and markers carry an id. The card opens only if the member still
     * exists locally.
     */
    fun expandMember(selection: Mappable) {
        val memberId: Long? = when (selection) {
            is Pickable.PickableMember -> selection.memberId
            is MemberMappable -> selection.memberId
            else -> null
        }
        if (memberId != null) {
            if (MemberRepository.findMember(memberId) != null) {
                Analytics.track(MemberCardOpenedEvent)
                cardState.post(CardState.EXPANDED)
                memberStatusPresenter.updateStatus(memberId)
            }
        }
    }

    /**
     * The track view starts collapsed when the invite prompt cannot show or the stored flag is
     * set. For example, canShowInvite true with the flag false leaves it expanded. It then
     * restarts the countdown and runs the startup task in mode 3 on io.
     */
    fun refreshDashboard() {
        val trackingActive = PromptConditions.canShowInvite()
        val collapsed = !trackingActive || storage.prefs.getBoolean("START_TRACK_VIEW_COLLAPSED", false)
        trackViewCollapsed.post(collapsed)
        trackingEnabled.post(trackingActive)
        startCountdown()
        Logger.verbose("updateBannerAds")
        viewModelScope.launch(Dispatchers.IO) { DashboardStartupTask(3, this@MapViewModel).run() }
    }

    /**
     * The sync result comes back through DashboardSyncListener, which holds this view model.
     */
    fun updateGroups() {
        SyncManager(resourceProvider.context()).requestSync(DashboardSyncListener(this))
    }

    /**
     * The paywall appears only for non-premium users when the remote config exists, is enabled and
     * locks invites. In every other case the invite is sent directly.
     */
    fun onInviteClicked() {
        val config = RemoteConfigProvider.instance.inAppPaywallConfig
        if (!BillingManager.isPremium() && config != null && config.enabled && config.lockInvite) {
            paywall.post(PaywallSource.INVITE)
            return
        }
        sendInvite()
    }

    /**
     * Location updates restart with either fine or coarse permission. The selected member's marker
     * is reposted, and the status report is sent on every resume.
     */
    fun onResume() {
        if (PermissionUtils.hasLocationPermission(resourceProvider.context()) ||
            PermissionUtils.hasCoarseLocationPermission(resourceProvider.context())
        ) {
            LocationRepository.startLocationUpdates()
        }
        val selection = currentSelection
        if (selection is Pickable.PickableMember) {
            onMemberLocationChanged(selection.memberId, null)
        }
        sendUserStatus()
    }

    /**
     * An inner class, so that card actions can reach this view model's storage, LiveEvents and
     * ApiClient listener.
     */
    inner class MemberActionListener : MemberStatusListener {
        val viewModel get() = this@MapViewModel

        /**
         * Hides the card, flips the stored BackgroundGps flag, then stops or starts the location
         * service based on the old value. It then sends the new visibility to the server, and
         * onResponse shows the result message.
         */
        override fun onInvisibleToggled() {
            cardState.post(CardState.HIDDEN)
            val backgroundGpsEnabled = storage.isBackgroundGps
            val enableBackgroundGps = !backgroundGpsEnabled
            PreferenceExtensions.putBoolean(storage.prefs, "BackgroundGps", enableBackgroundGps)
            // The old value true means the user is turning invisibility on, so the location
            // service is stopped; a missing context skips the stop.
            if (backgroundGpsEnabled) {
                val context = resourceProvider.context()
                if (context != null) {
                    context.stopService(Intent(context, GmsLocationService::class.java))
                }
            } else {
                GmsLocationService.startLocationService(resourceProvider.context(), "coming back from invisible mode", null)
            }
            isLoading.post(true)
            // Throws if no context is available when the request is built.
            val context = resourceProvider.context()!!
            val client = ApiClient(context, false)
            val userHash = storage.getUser().UserHash
            client.send(this@MapViewModel, UserVisibleRequest(userHash, enableBackgroundGps))
        }
    }

    /**
     * Static so that location code can store a member position without holding a view model.
     */
    companion object {
        /** Stores a member's new position unless it is the 0,0 placeholder. */
        @JvmStatic
        fun updateMemberLocation(latitude: Double, longitude: Double, accuracy: Int, memberId: Long, locationTime: Long) {
            val member = MemberRepository.findMember(memberId)
            if (member != null && (latitude != 0.0 || longitude != 0.0)) {
                // The update time is in whole seconds since the epoch, while locationTime is
                // passed through unchanged.
                val now = System.currentTimeMillis() / 1000
                val batteryLevel = member.getBatteryLevel()
                val isOffline = member.getIsOffline()
                val address = member.getAddress()
                // Reuses the member's stored battery, offline flag, address (an empty string when
                // null) and status. The completable is started on io with no result or error
                // handling here.
                MemberRepository.updateLocationDetails(
                    memberId, latitude, longitude, accuracy, locationTime, now, batteryLevel, isOffline,
                    address ?: "", member.getStatus()
                ).subscribeOn(Schedulers.io()).subscribe()
            }
        }
    }

    val invalidSessionEvent by lazy { LiveEvent<Boolean>() }
    val lockEvent by lazy { LiveEvent<Boolean>() }

    /** The resource provider under the name the check-in and SOS coroutines use. */
    val contextStrings: ContextStrings
        get() = resourceProvider
    val mapTypeEvent by lazy { LiveEvent<app.events.MapType>() }
    val giftPopupEvent by lazy { LiveEvent<Boolean>() }
    val subscriptionExpiredEvent by lazy { LiveEvent<Boolean>() }
    /** A purchase just went through: reload the group so premium features show. */
    fun handlePremiumActive() = refreshGroupData()
}
