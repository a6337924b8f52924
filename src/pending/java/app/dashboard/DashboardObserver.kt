/*
 * Builds UI callbacks as bound function references, and a single invoke dispatches on callbackId,
 * so one class serves many receivers: the dashboard fragment, its list adapters, the dashboard
 * view model, activities, invite and name fragments, a country picker view, tracking and
 * member-session controllers, an event sink and a tutor manager. bindViewModel is reached through
 * id 11 with a MapFactory. It creates the map controller and subscribes many view-model streams to
 * the fragment, several through new DashboardObserver instances with ids 0 to 9. Each id expects
 * one receiver type and one argument type, and a mismatched pair throws ClassCastException at the
 * cast. After wiring, bindViewModel sends the first location request, loads members and starts a
 * refresh job that can be cancelled.
 */
package app.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.BannerLoader
import androidx.lifecycle.k1_2
import androidx.lifecycle.viewModelScope
import androidx.room.y_2
import app.ads.AdsConfig
import app.ads.Applovin
import api.ApiClient
import app.background.GroupManager
import app.background.TermsState
import app.background.UserSession
import app.card.DashboardCard
import app.card.DashboardCardState
import app.coroutines.IoDispatcher
import app.entries.Entry
import app.image.ImageRequest
import app.invite.InviteProgressAction
import app.log.EventSink
import app.logging.Logger
import br.LoginMethod
import app.map.MapFactory
import app.members.MemberJob
import app.members.MemberSessionController
import app.model.Pickable
import app.observers.CompletionObserver
import app.rx.ActionAdapter
import app.rx.ConsumerAdapter
import app.schedulers.MainThread
import app.tracking.StartTrackingController
import app.tutor.PseudoTutorManager
import app.ui.ProgressAnimation
import com.facebook.appevents.g_2
import com.garvivo.flags.Flag
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.e2_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.CheckNewTermsRequest
import com.brilabex.garvivo.android.data.api.FamilyRequestLocRequest
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment
import com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.SurpriseOfferDialog
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.NotificationTextView
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference; [callbackId] selects which target is invoked on the receiver.
 */
class DashboardObserver(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val callbackId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Connects the fragment to its view model once the map exists; the receiver must be a
     * DashboardFragment. Every subscription is made before the location request, member load and
     * jobs at the end of the method are started.
     */
    private fun bindViewModel(map: MapFactory) {
        val fragment = receiver as DashboardFragment
        val context = fragment.requireContext()
        // mapController is assigned first because its memberSelection stream is observed further
        // down; a null controller there would make the safe call skip that subscription.
        fragment.mapController = MapMembersController(context, map, fragment.viewModel, fragment.badgeManager)
        // Each subscription passes viewLifecycleOwner, so callbacks are tied to the fragment's
        // view lifecycle rather than to the fragment instance.
        fragment.viewModel.selectedGroup.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "selectGroup",
                "selectGroup(Lcom/brilabex/garvivo/android/data/model/MemberGroup;)V", 0, 17))
        )
        // Within this method each FragmentObserver index from 2 to 29 and each
        // FragmentEventHandler index from 0 to 10 is used exactly once.
        fragment.viewModel.groupsEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 2)))
        fragment.viewModel.membersEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 13)))
        fragment.viewModel.inviteEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 24)))
        // The receiver here is the pick-member adapter, not the fragment; id 5 in invoke replaces
        // matching items by id.
        fragment.viewModel.pickableUpdate.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment.pickableAdapter, PickMemberAdapter::class.java, "update",
                "update(Lcom/brilabex/garvivo/android/main/dashboard/data/Pickable;)V", 0, 5))
        )
        // Id 8 points the group adapter's items field at the emitted list itself.
        fragment.viewModel.groupItems.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment.groupAdapter, GroupAdapter::class.java, "setItems",
                "setItems(Ljava/util/List;)V", 0, 8))
        )
        // Id 9 copies the emitted list into the pick adapter's existing list.
        fragment.viewModel.pickableItems.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment.pickableAdapter, PickMemberAdapter::class.java, "setItems",
                "setItems(Ljava/util/List;)V", 0, 9))
        )
        fragment.viewModel.mapCenterEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 4)))
        fragment.viewModel.zoomEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 5)))
        fragment.viewModel.cameraEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 6)))
        fragment.viewModel.messageEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 7)))
        fragment.viewModel.dialogEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 8)))
        fragment.viewModel.permissionEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 9)))
        fragment.viewModel.locationEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 10)))
        fragment.viewModel.arModeVisible.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment.arModeButton, ViewUtils::class.java, "setVisibility",
                "setVisibility(Landroid/view/View;Z)V", 1, 15))
        )
        fragment.viewModel.sosEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 3)))
        fragment.viewModel.checkinEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 4)))
        fragment.viewModel.batteryEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 5)))
        fragment.viewModel.notification.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "showNotification",
                "showNotification(Ljava/lang/String;)V", 0, 16))
        )
        fragment.viewModel.progressVisible.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment.progress, ViewUtils::class.java, "setVisibility",
                "setVisibility(Landroid/view/View;Z)V", 1, 18))
        )
        fragment.viewModel.placesEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 6)))
        fragment.viewModel.dashboardViewsVisible.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "setVisibilityDashboardViews",
                "setVisibilityDashboardViews(Z)V", 0, 19))
        )
        fragment.viewModel.selectedUser.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "selectUser",
                "selectUser(Lcom/brilabex/garvivo/android/main/dashboard/data/DashboardElement;)V", 0, 20))
        )
        fragment.viewModel.rttNotResponding.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "showRttNotRespondingDialog",
                "showRttNotRespondingDialog(Lcom/brilabex/garvivo/android/data/model/Member;)V", 0, 21))
        )
        fragment.viewModel.rttOffline.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "showRttIsOfflineDialog",
                "showRttIsOfflineDialog(Lcom/brilabex/garvivo/android/data/model/Member;)V", 0, 22))
        )
        fragment.viewModel.rttBatteryWarning.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "showRttBatteryWarningDialog",
                "showRttBatteryWarningDialog(J)V", 0, 23))
        )
        fragment.viewModel.trackingEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 7)))
        fragment.viewModel.invitationEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 8)))
        fragment.viewModel.shareEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 9)))
        fragment.viewModel.noGpsNotification.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment.noGpsNotifications, NotificationTextView::class.java, "updateVisibility",
                "updateVisibility(Lcom/brilabex/garvivo/android/main/dashboard/data/NotificationData;)V", 0, 24))
        )
        fragment.viewModel.updatingLocationsNotification.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment.updatingLocsNotif, NotificationTextView::class.java, "updateVisibility",
                "updateVisibility(Lcom/brilabex/garvivo/android/main/dashboard/data/NotificationData;)V", 0, 25))
        )
        fragment.viewModel.locationUpdatedNotification.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment.locUpdatedNotif, NotificationTextView::class.java, "updateVisibility",
                "updateVisibility(Lcom/brilabex/garvivo/android/main/dashboard/data/NotificationData;)V", 0, 26))
        )
        fragment.viewModel.mapType.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "changeMapType",
                "changeMapType(Lcom/brilabex/garvivo/android/maps/MapView\$MapType;)V", 0, 27))
        )
        fragment.viewModel.historyVisible.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment.history, ViewUtils::class.java, "setVisibility",
                "setVisibility(Landroid/view/View;Z)V", 1, 28))
        )
        fragment.viewModel.premiumEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 10)))
        fragment.viewModel.upgradeEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 11)))
        fragment.viewModel.subscriptionEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 12)))
        fragment.viewModel.groupChooserVisible.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, y_2(1, fragment, DashboardFragment::class.java, "setGroupChooserVisibility",
                "setGroupChooserVisibility(Z)V", 0, 29))
        )
        fragment.viewModel.chatEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 14)))
        fragment.viewModel.unreadMessages.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 15)))
        fragment.viewModel.zonesEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 16)))
        fragment.viewModel.zoneEditEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 17)))
        fragment.viewModel.ratingEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 18)))
        fragment.viewModel.tutorialEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 19)))
        fragment.viewModel.settingsEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 20)))
        fragment.viewModel.feedbackEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 21)))
        fragment.viewModel.emergencyEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 22)))
        fragment.viewModel.addMemberEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 23)))
        fragment.viewModel.offerEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 25)))
        // Ids 0 to 4, 6 and 7 target the fragment itself, and invoke casts the receiver to
        // DashboardFragment for them.
        fragment.viewModel.checkin.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "checkin", "checkin(Z)V", 0, 0))
        )
        fragment.viewModel.showAds.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "showAds", "showAds(Z)V", 0, 1))
        )
        fragment.viewModel.cardState.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "setCardState",
                "setCardState(Lcom/brilabex/garvivo/android/main/dashboard/card/DashboardCardState;)V", 0, 2))
        )
        fragment.viewModel.card.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "bindCard",
                "bindCard(Lcom/brilabex/garvivo/android/main/dashboard/card/DashboardCard;)V", 0, 3))
        )
        fragment.viewModel.cardEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 26)))
        // Depends on the mapController created at the top of this method.
        fragment.mapController?.memberSelection?.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 27)))
        fragment.zoneMenu.selectedZone.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 28)))
        fragment.zoneMenu.notification.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "showNotification",
                "showNotification(Ljava/lang/String;)V", 0, 4))
        )
        fragment.viewModel.panicEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentObserver(fragment, 29)))
        fragment.viewModel.walkthroughEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 0)))
        fragment.viewModel.reviewEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 1)))
        fragment.viewModel.offerCountDownTime.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "updateOfferCountDownTime",
                "updateOfferCountDownTime(Ljava/lang/Long;)V", 0, 6))
        )
        fragment.viewModel.surprisePopup.observe(
            fragment.viewLifecycleOwner,
            k1_2(2, DashboardObserver(1, fragment, DashboardFragment::class.java, "showSurprisePopup",
                "showSurprisePopup(Z)V", 0, 7))
        )
        fragment.viewModel.bannerEvent.observe(fragment.viewLifecycleOwner, k1_2(2, FragmentEventHandler(fragment, 2)))
        // Tutor step events arrive as an Rx stream, so they are moved to the main thread and kept
        // in fragment.disposables rather than tied to the view lifecycle.
        fragment.disposables.add(
            fragment.pseudoTutorManager.viewModel.stepEvents.observeOn(MainThread.scheduler())
                .subscribe(ConsumerAdapter(FragmentEventHandler(fragment, 3), 18))
        )

        val viewModel = fragment.viewModel
        // A missing extra counts as false.
        val justRegistered = fragment.requireActivity().intent
            .getBooleanExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", false)
        val launchCounter = fragment.launchCounter
        viewModel.justRegistered = justRegistered
        // The token and selected group id are read at this moment, and the view model is passed to
        // send as the response target.
        val request = FamilyRequestLocRequest(UserSession.token(), GroupManager.selectedGroupId)
        val contextProvider = viewModel.contextProvider
        // getContext must not return null here, or the !! throws a NullPointerException; each
        // request builds its own ApiClient.
        ApiClient(contextProvider.getContext()!!, false).send(viewModel, request)
        GroupManager.markLocationsRequested()
        viewModel.loadMembers()
        viewModel.startUpdates()
        // Terms are checked and a startup job chosen only when launchCounter is negative: variant
        // 2 when terms are accepted, variant 1 otherwise. With a counter of 0 or more neither job
        // starts.
        if (launchCounter < 0) {
            // The terms check request goes out only while terms are not yet accepted.
            if (!TermsState.isAccepted()) {
                ApiClient(contextProvider.getContext()!!, false).send(viewModel, CheckNewTermsRequest(UserSession.token()))
            }
            if (TermsState.isAccepted()) {
                g_2.x(viewModel.viewModelScope, IoDispatcher.instance, DashboardViewModelJob(viewModel, null, 2), 2)
            } else {
                g_2.x(viewModel.viewModelScope, IoDispatcher.instance, DashboardViewModelJob(viewModel, null, 1), 2)
            }
        }
        // restart the refresh job, cancelling a previous one
        viewModel.refreshJob?.cancel(null)
        // The handle is kept in refreshJob so the next call to this method can cancel it before
        // launching a new one.
        viewModel.refreshJob =
            g_2.x(viewModel.viewModelScope, IoDispatcher.instance, DashboardViewModelJob(viewModel, null, 0), 2)
    }

    /**
     * The argument and receiver are cast to the types the id expects, and every branch returns
     * Unit. Any id without its own branch, that is anything outside 0 to 28, falls into else and
     * shows the argument as a message on a BaseActivity.
     */
    override fun invoke(arg: Any?): Any? {
        when (callbackId) {
            0 -> (receiver as DashboardFragment).checkin(arg as Boolean)
            // Shows or hides the map banner ad in the fragment.
            1 -> {
                val show = arg as Boolean
                val fragment = receiver as DashboardFragment
                if (show) {
                    // An empty container means no banner has been added yet, so a load is
                    // attempted. A non-empty one only has its visibility refreshed, so later true
                    // emissions do not load a second banner.
                    if ((fragment.adBannerView as ViewGroup).childCount == 0) {
                        // Even when asked to show, the view stays GONE while
                        // AdsConfig.bannerEnabled is false.
                        fragment.adBannerView.visibility = if (AdsConfig.bannerEnabled) View.VISIBLE else View.GONE
                        val adUnitId = fragment.getString(com.brilabex.garvivo.android.R.string.applovin_map_banner_ad_unit)
                        val activity = fragment.requireActivity()
                        val container = fragment.adBannerView as ViewGroup
                        val callback = FragmentCallback(fragment, 1)
                        val logger = Logger.instance
                        logger.log("[FL] Applovin initBannerAd canShowBanner = ${Applovin.canShowBanner()}")
                        // When canShowBanner is false nothing is loaded, and the container stays
                        // visible but empty if banners are enabled.
                        if (Applovin.canShowBanner()) {
                            val loadBanner = BannerLoader(activity, container, adUnitId, callback, 3)
                            // If the SDK is not ready, the loader is stored in Applovin.pending
                            // instead of running; assigning it replaces any loader stored earlier.
                            if (Applovin.isInitialized) {
                                loadBanner.invoke()
                            } else {
                                logger.log("[FL] Applovin SDK not initialized yet, banner load postponed")
                                Applovin.pending = loadBanner
                            }
                        }
                    } else {
                        fragment.adBannerView.visibility = if (AdsConfig.bannerEnabled) View.VISIBLE else View.GONE
                    }
                } else {
                    // False hides the container but keeps any loaded banner in it, so a later true
                    // only makes it visible again through the non-empty branch.
                    fragment.adBannerView.visibility = View.GONE
                }
            }
            2 -> (receiver as DashboardFragment).setCardState(arg as DashboardCardState)
            // Binds the card into the fragment's card holder. Only MemberCardWithActions and
            // MemberCardModelBasic are handled; any other card leaves the holder as it was.
            3 -> {
                val it = arg as DashboardCard
                val holder = (receiver as DashboardFragment).cardAdapter.holder
                if (it is DashboardCard.MemberCardWithActions) {
                    val avatar = it.avatar
                    val actionButton = holder.actionButton
                    val action = it.action
                    holder.avatar.setImage(avatar)
                    holder.nameView.text = it.name

                    // The initials stub is visible only when the avatar has no custom image, but
                    // its text is set either way.
                    ViewUtils.setVisibility(holder.initialsView, !avatar.hasCustomAvatar)
                    holder.initialsView.text = avatar.stubLetter

                    holder.locationStatusView.text = it.status.text
                    holder.locationStatusView.setTextColor(it.status.color)
                    // status.icon must be non-null; a null icon throws here.
                    holder.badgeView.setImageResource(it.status.icon!!)

                    val secondStatus = it.secondStatus
                    // Without a second status the RTT row is hidden, and its previous text and
                    // icon stay until a card with one arrives.
                    ViewUtils.setVisibility(holder.rttStatusView, secondStatus != null)
                    if (secondStatus != null) {
                        holder.rttStatusView.text = secondStatus.text
                        holder.rttStatusView.setTextColor(secondStatus.color)
                        // The icon is set as the left compound drawable only; passing 0 clears
                        // top, right and bottom.
                        holder.rttStatusView.setCompoundDrawablesWithIntrinsicBounds(secondStatus.icon!!.toInt(), 0, 0, 0)
                    }

                    // A null action hides the button, yet its text is still set to null and the
                    // click listener is still attached.
                    ViewUtils.setVisibility(actionButton, action != null)
                    actionButton.text = action?.label
                    actionButton.setOnClickListener(e2_2(it, 9))

                    // Items are replaced inside the adapter's own list and a full refresh follows,
                    // so no per-item change events are sent.
                    val actionsRecycler = holder.actionsAdapter
                    val newItems = it.items
                    actionsRecycler.items.clear()
                    actionsRecycler.items.addAll(newItems)
                    actionsRecycler.notifyDataSetChanged()
                } else if (it is DashboardCard.MemberCardModelBasic) {
                    val avatar = it.avatar
                    holder.avatar.setImage(avatar)
                    holder.nameView.text = it.name

                    // Basic cards have no action, so the button is hidden; its earlier text and
                    // listener are left in place.
                    ViewUtils.setVisibility(holder.actionButton, false)

                    ViewUtils.setVisibility(holder.initialsView, !avatar.hasCustomAvatar)
                    holder.initialsView.text = avatar.stubLetter

                    holder.locationStatusView.text = it.status.text
                    holder.locationStatusView.setTextColor(it.status.color)
                    holder.badgeView.setImageResource(it.status.icon!!)

                    val secondStatus = it.secondStatus
                    ViewUtils.setVisibility(holder.rttStatusView, secondStatus != null)
                    if (secondStatus != null) {
                        holder.rttStatusView.text = secondStatus.text
                        holder.rttStatusView.setTextColor(secondStatus.color)
                        holder.rttStatusView.setCompoundDrawablesWithIntrinsicBounds(secondStatus.icon!!.toInt(), 0, 0, 0)
                    }

                    val actionsRecycler = holder.actionsAdapter
                    val newItems = it.items
                    actionsRecycler.items.clear()
                    actionsRecycler.items.addAll(newItems)
                    actionsRecycler.notifyDataSetChanged()
                }
            }
            4 -> (receiver as DashboardFragment).showNotification(arg as String?)
            5 -> {
                // Every item whose id matches is replaced and its position notified, not only the
                // first; with no match nothing changes. Example: ids [3, 7, 3] with an update for
                // id 3 rewrite positions 0 and 2.
                val pickable = arg as Pickable
                val adapter = receiver as PickMemberAdapter
                val items = adapter.items
                val size = items.size
                for (idx in 0 until size) {
                    if (items[idx].id == pickable.id) {
                        items[idx] = pickable
                        adapter.notifyItemChanged(idx)
                    }
                }
            }
            6 -> {
                // The countdown is in milliseconds; null or a value of 0 or less hides the offer
                // banner.
                val newTimeMillis = arg as Long?
                val fragment = receiver as DashboardFragment
                val showOffer = newTimeMillis != null && newTimeMillis > 0L
                ViewUtils.setVisibility(fragment.bannerOfferView, showOffer)
                if (showOffer) {
                    // Adding 999 before dividing rounds up to whole seconds: 61001 ms gives 62 s,
                    // shown as 01:02, and 1 ms shows 00:01. Minutes are not capped, so 6000000 ms
                    // reads 100:00.
                    val totalSeconds = (newTimeMillis!! + 999) / 1_000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    // Without an explicit locale, String.format uses the default format locale for
                    // the digits.
                    val timerText = String.format("%02d:%02d", minutes, seconds)
                    fragment.tvBannerOfferTimer.text = timerText
                }
                // The click listener is reattached on every emission, even when the banner is
                // hidden.
                fragment.bannerOfferView.setOnClickListener(FragmentClickListener(fragment, 11))
            }
            7 -> {
                val show = arg as Boolean
                val fragment = receiver as DashboardFragment
                // Only true opens the dialog, and each true emission shows a new one; false does
                // not dismiss a dialog already open.
                if (show) {
                    val activity = fragment.requireActivity()
                    SurpriseOfferDialog().show(activity.supportFragmentManager, "SurpriseOfferDialog")
                }
            }
            8 -> {
                val list = arg as List<*>
                val adapter = receiver as GroupAdapter
                // The adapter now holds a reference to the emitted list object, so later changes
                // to that object show up in the adapter.
                adapter.items = list
                adapter.notifyDataSetChanged()
            }
            9 -> {
                val list = arg as List<*>
                val adapter = receiver as PickMemberAdapter
                // The pick adapter keeps its own list instance and copies the emitted elements
                // into it.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            10 -> {
                // Leaves the group with this id using the view model's stored login response; the
                // work is subscribed on the IO scheduler.
                val groupId = (arg as Number).toLong()
                val vm = receiver as DashboardViewModel
                val disposables = vm.disposables
                val response = vm.repository.apiLoginResponse
                val completable = GroupManager.leaveGroup(groupId, response).subscribeOn(Schedulers.io())
                val onComplete = ActionAdapter(24)
                val onError = ConsumerWrapper(ErrorLogger(4), 6)
                val observer = CompletionObserver(onError, onComplete)
                completable.subscribe(observer)
                // The observer is kept in the view model's disposables alongside its other
                // subscriptions.
                disposables.track(observer)
            }
            // Id 11 enters bindViewModel; the receiver must be a DashboardFragment and the
            // argument a MapFactory.
            11 -> bindViewModel(arg as MapFactory)
            12 -> {
                // True shows the overlay; false removes it from layout with GONE rather than
                // INVISIBLE.
                val visible = arg as Boolean
                (receiver as PseudoTutorManager).overlayView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            13 -> {
                val visible = arg as Boolean
                (receiver as PseudoTutorManager).hintView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            14 -> {
                // The argument is a timestamp sent with the "events" key. Locking on the sink
                // serializes sends from ids 14 to 16.
                val now = (arg as Number).toLong()
                val sink = receiver as EventSink
                synchronized(sink) { sink.send(now, "events") }
            }
            15 -> {
                val now = (arg as Number).toLong()
                val sink = receiver as EventSink
                synchronized(sink) { sink.send(now, "identifys") }
            }
            16 -> {
                val now = (arg as Number).toLong()
                val sink = receiver as EventSink
                // The interceptor send happens only once the sink's count has reached 4; below
                // that, the call does nothing.
                synchronized(sink) { if (sink.count >= 4) sink.send(now, "identify_interceptor") }
            }
            // Ids 17, 22 and 27 all forward to the same BaseActivity progress toggle.
            17 -> (receiver as BaseActivity).showProgress(arg as Boolean)
            18 -> (receiver as BaseActivity).showMessage(arg as String?)
            19 -> {
                // A null country leaves the dial code text and flag unchanged.
                val country = arg as Country?
                val view = receiver as LanmeRenView
                if (country != null) {
                    // Example: a dialCode of 44 is shown as "+44".
                    view.code.text = "+${country.dialCode}"
                    // Lowercasing with Locale.ROOT keeps a code such as "IN" from becoming a
                    // dotless-i form under a Turkish default locale.
                    val flagRes = Flag.ofCountry(country.code.lowercase(Locale.ROOT), false)
                    val request = ImageRequest.get().load(flagRes)
                    request.placeholder()
                    request.into(view.flag, null)
                }
            }
            20 -> {
                val start = arg as Boolean
                val tracker = receiver as StartTrackingController
                // Only true launches phone-number login; false is ignored.
                if (start) {
                    val context = tracker.context
                    context.startActivity(LoginByPhoneActivity.createIntent(context, LoginMethod.PHONE_NUMBER))
                }
            }
            21 -> {
                val it = arg as Country?
                val fragment = receiver as InviteByPhoneFragment
                if (it != null) {
                    fragment.countryCode.text = "+${it.dialCode}"
                    val flagRes = Flag.ofCountry(it.code.lowercase(Locale.ROOT), false)
                    val request = ImageRequest.get().load(flagRes)
                    request.placeholder()
                    request.into(fragment.countryFlag, null)
                }
            }
            22 -> (receiver as BaseActivity).showProgress(arg as Boolean)
            23 -> {
                val error = arg as String
                val fragment = receiver as InviteByPhoneFragment
                // Errors are switched off before the new text is set, so each emission starts from
                // a cleared error state.
                fragment.phoneNumberLayout.isErrorEnabled = false
                fragment.phoneNumberLayout.error = error
            }
            24 -> {
                // The cast only checks the type; the reveal runs for both true and false.
                arg as Boolean
                val fragment = receiver as InviteByPhoneFragment
                fragment.progressLocateShadow.visibility = View.VISIBLE
                fragment.progressLocateView.alpha = 0f
                fragment.progressLocateView.visibility = View.VISIBLE
                // The locate view fades in over 500 ms, while the horizontal progress fills from 0
                // to 100 over 10000 ms.
                fragment.progressLocateView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(null)
                val animation = ProgressAnimation(fragment.horizontalProgress, 0f, 100f, InviteProgressAction(fragment, 1))
                animation.duration = 10000
                fragment.horizontalProgress.startAnimation(animation)
            }
            25 -> {
                val userName = arg as String
                val fragment = receiver as InviteByPhoneFragment
                fragment.name.text = userName
            }
            26 -> {
                // With GPS, the controller starts tracking and the pending payload is left alone.
                // Without GPS, queued entries are dispatched and the payload is emptied.
                val hasGps = arg as Boolean
                val controller = receiver as MemberSessionController
                val payload = controller.pending
                if (hasGps) {
                    controller.startTracking()
                } else {
                    // Entries get a MemberJob only when a current session exists; otherwise the
                    // clear below simply drops them.
                    if (controller.current != null) {
                        val elements = payload.elements
                        val metadata = payload.metadata
                        // metadata is scanned as 64-bit words of eight one-byte slots, from index
                        // 0 through size minus 2; with fewer than two words nothing is scanned.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slot = metadata[group]
                                // skip groups of eight metadata bytes that hold no occupied slot
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Every word before lastIndex yields 8 slots. At group equal
                                    // to lastIndex the inverted difference is -1, its top bit is
                                    // 1, and the count becomes 7. Example: lastIndex 2 gives
                                    // counts 8, 8 and 7.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (index in 0 until count) {
                                        // A low byte under 128 marks an occupied slot, whose
                                        // element index is group times 8 plus the slot position;
                                        // shifting right by 8 moves on to the next byte.
                                        if ((0xffL and slot) < 128L) {
                                            val entry = elements[(group shl 3) + index] as Entry
                                            // Each job receives its entry as a constructor
                                            // argument before the payload is cleared below.
                                            g_2.x(controller.coroutineScope(), null, MemberJob(controller, entry, null, 0), 3)
                                        }
                                        slot = slot shr 8
                                    }
                                    // A count other than 8 occurs only at the last word, so this
                                    // ends the scan after it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                    // Clear and refresh run whenever GPS is missing, whether or not a session was
                    // current.
                    payload.clear()
                    controller.refresh()
                }
            }
            27 -> (receiver as BaseActivity).showProgress(arg as Boolean)
            28 -> {
                val error = arg as String
                val fragment = receiver as DralaRelNameFragment
                fragment.nameEditLayout.isErrorEnabled = false
                fragment.nameEditLayout.error = error
            }
            else -> (receiver as BaseActivity).showMessage(arg as String?)
        }
        return Unit
    }
}
