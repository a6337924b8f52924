/*
 * Routes one callable to many dashboard handlers. Each DashboardObserverBinder carries a caseIndex
 * fixed at construction, and invoke casts the incoming value and the bound receiver to the types
 * that case expects before it updates views or adapters or starts a group load. Case 8 wires up
 * the dashboard: bindDashboard builds the card adapter, registers LiveData observers (several of
 * them new instances of this class with cases 0 to 6), subscribes to the tutor event stream, and
 * then fires the first requests and coroutine jobs. State is shared through the fragment
 * (statusHolder, disposables, adapters) and the view model (justRegistered, updatesJob). If a
 * caseIndex is paired with the wrong receiver or value type, the cast exception appears at the
 * first emission, not when the observer is registered.
 */
package app.dashboard

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import api.ApiClient
import callbacks.CompletionAction
import card.DashboardCard
import com.brilabex.garvivo.android.data.api.CheckNewTermsRequest
import com.brilabex.garvivo.android.data.api.FamilyRequestLocRequest
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.SurpriseOfferDialog
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.NotificationTextView
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.dispatch5.WebToAppLink
import data.Pickable
import errors.ErrorCallback
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ClickDispatcher
import maps.MapController
import references.BoundFunctionReference
import rx.SchedulerProvider
import tutor.PseudoTutorManager

/**
 * Bound function reference whose [invoke] runs one of several dashboard handlers,
 * chosen by [caseIndex].
 */
class DashboardObserverBinder(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function1<Any?, Unit>
{

    /**
     * Picks the handler by caseIndex alone, so the receiver passed at construction must match that
     * case: a DashboardFragment for 0, 1, 3, 4 and 8; a PickListAdapter for 2 and 6; a
     * GroupsAdapter for 5; a MapViewModel for 7; a PseudoTutorManager for 9 and every other index.
     * Each branch casts value without a check. A null reaching a non-null cast such as Boolean or
     * String throws, and only case 3 accepts null.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The card is rendered into the single holder exposed by the fragment's
                // cardAdapter, not into a list row. Any later card overwrites the same views.
                val card = value as DashboardCard
                val adapter = (receiver as DashboardFragment).cardAdapter

                val view = adapter.holder

                // Only the Member and Other subtypes are handled. Any other DashboardCard leaves
                // the holder showing whatever the previous card set.
                if (card is DashboardCard.Member) {
                    val image = card.image
                    val actionButton = view.actionButton
                    val action = card.action

                    view.pickView.setImage(image)
                    view.nameView.text = card.title
                    // The initials view is shown only when the image has no picture. Its text is
                    // set either way, so it is already correct when it becomes visible.
                    ViewUtils.setVisibility(view.initials, !image.hasImage)
                    view.initials.text = image.label

                    view.locationStatus.text = card.status.text
                    view.locationStatus.setTextColor(card.status.color)
                    // The status icon is force-unwrapped. A card whose status has a null icon
                    // throws here, before rtt or actions are bound.
                    view.badge.setImageResource(
                        card.status.icon!!,
                    )

                    val rtt = card.rtt

                    // The visibility is set before the null check. A card without rtt hides the
                    // view and leaves its old text and drawable in place, and they do not show
                    // because the view is hidden.
                    ViewUtils.setVisibility(view.rttStatus, rtt != null)

                    if (rtt != null) {
                        view.rttStatus.text = rtt.text
                        view.rttStatus.setTextColor(rtt.color)
                        // Only the start (left) drawable slot is filled. Zeros clear the top, end
                        // and bottom slots, and rtt.icon is force-unwrapped like the status icon.
                        view.rttStatus.setCompoundDrawablesWithIntrinsicBounds(
                            rtt.icon!!,
                            0,
                            0,
                            0,
                        )
                    }

                    // A null action hides the button and sets its text to null. The click listener
                    // is still attached, so it is ready if a later card supplies an action.
                    ViewUtils.setVisibility(actionButton, action != null)
                    actionButton.text = action?.text
                    // The listener captures this card instance. Each rebind replaces the previous
                    // listener, so a click always refers to the most recently bound card.
                    actionButton.setOnClickListener(
                        ClickDispatcher(
                            card,
                            2,
                        ),
                    )
                    // The action list is replaced in place (clear, then addAll), and a full
                    // dataset refresh follows because no per-item change ranges are computed.
                    view.actionsAdapter.items.clear()
                    view.actionsAdapter.items.addAll(card.actions)
                    view.actionsAdapter.notifyDataSetChanged()
                } else if (card is DashboardCard.Other) {
                    view.pickView.setImage(card.image)
                    view.nameView.text = card.title
                    // The action button is hidden for Other cards. This resets any button a
                    // previous Member card made visible, since the holder is shared.
                    ViewUtils.setVisibility(view.actionButton, false)
                    ViewUtils.setVisibility(view.initials, !card.image.hasImage)
                    view.initials.text = card.image.label
                    view.locationStatus.text = card.status.text
                    view.locationStatus.setTextColor(card.status.color)
                    view.badge.setImageResource(
                        card.status.icon!!,
                    )

                    val rtt = card.rtt

                    ViewUtils.setVisibility(view.rttStatus, rtt != null)

                    if (rtt != null) {
                        view.rttStatus.text = rtt.text
                        view.rttStatus.setTextColor(rtt.color)
                        view.rttStatus.setCompoundDrawablesWithIntrinsicBounds(
                            rtt.icon!!,
                            0,
                            0,
                            0,
                        )
                    }

                    // Same in-place replacement as the Member branch. An empty card.actions leaves
                    // the adapter empty.
                    view.actionsAdapter.items.clear()
                    view.actionsAdapter.items.addAll(card.actions)
                    view.actionsAdapter.notifyDataSetChanged()
                }
            }

            1 -> {
                val message = value as String
                val fragment = receiver as DashboardFragment

                // Forwards the string unchanged. An empty string is passed through like any other
                // message.
                fragment.showNotification(message)
            }

            2 -> {
                val pickable = value as Pickable
                val adapter = receiver as PickListAdapter
                val items = adapter.items
                // Scans every index and does not stop at the first match, so every entry whose id
                // equals pickable.id is replaced and redrawn individually. If no id matches, the
                // list and adapter are left untouched.
                for (j in items.indices) {
                    if (items[j].id == pickable
                            .id
                    ) {
                        items[j] = pickable
                        // notifyItemChanged redraws only that row, which keeps scroll position and
                        // animations, unlike the full refreshes in cases 5 and 6.
                        adapter.notifyItemChanged(j)
                    }
                }
            }

            3 -> {
                // The value is nullable here. Null or a non-positive time hides the banner and
                // skips the timer text, which keeps its last value.
                val time = value as Long?
                val fragment = receiver as DashboardFragment

                ViewUtils.setVisibility(
                    fragment.bannerOfferView,
                    time != null && time > 0,
                )

                if (time != null && time > 0) {
                    // Rounds up so a partly elapsed second is still shown.
                    val countDownTotalSeconds = (time + 999) / 1000
                    // Worked example: time 61001 ms gives (61001+999)/1000 = 62 seconds, so
                    // minutes 1 and seconds 2, shown as 01:02. A time of 1 ms still shows 00:01.
                    // Minutes are not capped, so 3725 seconds shows 62:05.
                    val minutes = countDownTotalSeconds / 60
                    val seconds = countDownTotalSeconds % 60
                    // The %02d pads only to two digits. A countdown of 100 minutes or more shows
                    // three minute digits.
                    val formattedTime = String.format("%02d:%02d", minutes, seconds)
                    fragment.tvBannerOfferTimer.setText(formattedTime)
                }

                // The click listener is reattached on every emission, including ones that hide the
                // banner, so it is present whenever the banner becomes visible again.
                fragment.bannerOfferView
                    .setOnClickListener(
                        ItemClickCallback(
                            fragment,
                            10,
                        ),
                    )
            }

            4 -> {
                val showOffer = value as Boolean
                val fragment = receiver as DashboardFragment

                // False does nothing and does not dismiss a dialog already on screen. Each true
                // emission creates and shows a new SurpriseOfferDialog under the same tag.
                if (showOffer) {
                    val activity = fragment.requireActivity()
                    SurpriseOfferDialog().show(
                        activity.supportFragmentManager,
                        "SurpriseOfferDialog",
                    )
                }
            }

            5 -> {
                val items = value as List<*>
                val adapter = receiver as GroupsAdapter

                // The adapter's items are assigned through its setter, not cleared and refilled as
                // in case 6, and then the whole list is redrawn.
                adapter.items = items
                adapter.notifyDataSetChanged()
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Pickable>
                val adapter = receiver as PickListAdapter
                // Clearing and refilling keeps the adapter's own list object, so the in-place
                // updates of case 2 keep working on the same list.
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
            }

            7 -> {
                // Going through Number accepts either an Int or a Long group id.
                val groupId = (value as Number).toLong()
                val viewModel = receiver as MapViewModel
                val disposables = viewModel.disposables
                // The login response is read from storage at the moment of the event, so each load
                // uses the credentials current at that time.
                val loginResponse = viewModel.storage.getApiLoginResponse()
                // The load is subscribed on the io scheduler so its work runs off the main thread.
                // The subscription is registered with the view model's disposables, which ties its
                // lifetime to that container.
                disposables.register(
                    GroupManager.loadGroup(
                        groupId,
                        loginResponse,
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            CompletionAction(29),
                            Consumer(ErrorCallback(21)),
                        ),
                )
            }

            // The value must be a MapController. bindDashboard reads the fragment from the same
            // bound receiver, so this case needs a DashboardFragment receiver.
            8 -> bindDashboard(value as MapController)

            9 -> {
                val show = value as Boolean
                val tutorManager = receiver as PseudoTutorManager
                // GONE removes the overlay from layout, so it takes no space when hidden, unlike
                // INVISIBLE.
                tutorManager.overlayView.setVisibility(
                    if (show) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    },
                )
            }

            else -> {
                // Catch-all branch: any caseIndex not listed above, including negatives and values
                // above 9, toggles the tutor hint view. The receiver must therefore be a
                // PseudoTutorManager.
                val show = value as Boolean
                val tutorManager = receiver as PseudoTutorManager
                tutorManager.hintView.setVisibility(
                    if (show) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    },
                )
            }
        }
    }

    /** Registers the dashboard's observers and starts the initial requests. */
    private fun bindDashboard(mapController: MapController) {
        // The fragment must be attached, because requireContext and, later, requireActivity throw
        // otherwise.
        val fragment = receiver as DashboardFragment
        val context = fragment.requireContext()
        val viewModel = fragment.viewModel

        val adapter = CardAdapter(
            context,
            mapController,
            viewModel,
            fragment.badgeManager,
        )

        // The adapter must be stored in statusHolder before the statusHolder?.event registration
        // further down. If that step ran first, the safe call would find null and skip the
        // observer without any error.
        fragment.statusHolder = adapter

        // Every observer is bound to viewLifecycleOwner, not to the fragment itself. Updates
        // arrive only while the view is at least started, and the observers are removed when the
        // view is destroyed, so rebinding after the view is recreated does not stack duplicates.
        viewModel.selectedGroup.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "selectGroup",
                    "selectGroup(Lcom/brilabex/garvivo/android/data/model/MemberGroup;)V", 0, 14,
                ),
            ),
        )
        viewModel.memberEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 2)),
        )
        viewModel.placeEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 13)),
        )
        viewModel.mapEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 24)),
        )
        // Single-item updates go through case 2 with pickableAdapter as the receiver, so they
        // patch rows in place.
        viewModel.updatedPickable.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment.pickableAdapter, PickListAdapter::class.java, "update",
                    "update(Lcom/brilabex/garvivo/android/main/dashboard/data/Pickable;)V", 0, 2,
                ),
            ),
        )
        // Group lists go through case 5 with groupsAdapter as the receiver.
        viewModel.groups.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment.groupsAdapter, GroupsAdapter::class.java, "setItems",
                    "setItems(Ljava/util/List;)V", 0, 5,
                ),
            ),
        )
        // Full pickable lists go through case 6. It shares pickableAdapter with the single-item
        // updates above, so both operate on the same backing list.
        viewModel.pickables.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment.pickableAdapter, PickListAdapter::class.java, "setItems",
                    "setItems(Ljava/util/List;)V", 0, 6,
                ),
            ),
        )
        // These handlers are bound to the fragment and told apart only by the integer passed with
        // it.
        viewModel.userEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 4)),
        )
        viewModel.groupEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 5)),
        )
        viewModel.messageEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 6)),
        )
        viewModel.bannerState
            .observe(
                fragment.viewLifecycleOwner,
                Observer(DashboardEventHandler(fragment, 7)),
            )
        viewModel.locationEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 8)),
        )
        viewModel.inviteEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 9)),
        )
        viewModel.premiumEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 10)),
        )
        // The receiver here is the arModeButton view, not the fragment. The emitted Boolean
        // becomes the second argument of ViewUtils.setVisibility.
        viewModel.arModeVisible.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment.arModeButton, ViewUtils::class.java, "setVisibility",
                    "setVisibility(Landroid/view/View;Z)V", 1, 12,
                ),
            ),
        )
        viewModel.tutorialEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 3)),
        )
        viewModel.dialogEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 4)),
        )
        viewModel.navigationEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 5)),
        )
        viewModel.notification
            .observe(
                fragment.viewLifecycleOwner,
                Observer(
                    BoundFunctionReference(
                        1, fragment, DashboardFragment::class.java, "showNotification",
                        "showNotification(Ljava/lang/String;)V", 0, 13,
                    ),
                ),
            )
        // Same pattern as the AR button: the progress view is bound as the receiver, and each
        // Boolean shows or hides it.
        viewModel.progressVisible.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment.progress, ViewUtils::class.java, "setVisibility",
                    "setVisibility(Landroid/view/View;Z)V", 1, 15,
                ),
            ),
        )
        viewModel.overlayEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 6)),
        )
        viewModel.dashboardViewsVisible.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "setVisibilityDashboardViews",
                    "setVisibilityDashboardViews(Z)V", 0, 16,
                ),
            ),
        )
        viewModel.selectedUser.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "selectUser",
                    "selectUser(Lcom/brilabex/garvivo/android/main/dashboard/data/DashboardElement;)V", 0, 17,
                ),
            ),
        )
        viewModel.rttNotRespondingMember.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "showRttNotRespondingDialog",
                    "showRttNotRespondingDialog(Lcom/brilabex/garvivo/android/data/model/Member;)V", 0, 18,
                ),
            ),
        )
        viewModel.rttOfflineMember.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "showRttIsOfflineDialog",
                    "showRttIsOfflineDialog(Lcom/brilabex/garvivo/android/data/model/Member;)V", 0, 19,
                ),
            ),
        )
        viewModel.rttBatteryWarning.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "showRttBatteryWarningDialog",
                    "showRttBatteryWarningDialog(J)V", 0, 20,
                ),
            ),
        )
        viewModel.rttEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 7)),
        )
        viewModel.batteryEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 8)),
        )
        viewModel.connectionEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 9)),
        )
        // Each notification view is its own receiver, so the three notification streams update
        // independent views through the same method.
        viewModel.noGpsNotification.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment.noGpsNotifications, NotificationTextView::class.java, "updateVisibility",
                    "updateVisibility(Lcom/brilabex/garvivo/android/main/dashboard/data/NotificationData;)V", 0, 21,
                ),
            ),
        )
        viewModel.updatingLocsNotification.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment.updatingLocsNotif, NotificationTextView::class.java, "updateVisibility",
                    "updateVisibility(Lcom/brilabex/garvivo/android/main/dashboard/data/NotificationData;)V", 0, 22,
                ),
            ),
        )
        viewModel.locUpdatedNotification.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment.locUpdatedNotif, NotificationTextView::class.java, "updateVisibility",
                    "updateVisibility(Lcom/brilabex/garvivo/android/main/dashboard/data/NotificationData;)V", 0, 23,
                ),
            ),
        )
        viewModel.mapType.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "changeMapType",
                    "changeMapType(Lcom/brilabex/garvivo/android/maps/MapView\$MapType;)V", 0, 24,
                ),
            ),
        )
        viewModel.historyVisible.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment.history, ViewUtils::class.java, "setVisibility",
                    "setVisibility(Landroid/view/View;Z)V", 1, 25,
                ),
            ),
        )
        viewModel.checkinEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 10)),
        )
        viewModel.adsEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 11)),
        )
        viewModel.offerEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 12)),
        )
        viewModel.groupChooserVisible.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "setGroupChooserVisibility",
                    "setGroupChooserVisibility(Z)V", 0, 26,
                ),
            ),
        )
        viewModel.familyEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 14)),
        )
        viewModel.accountEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 15)),
        )
        viewModel.subscriptionEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 16)),
        )
        viewModel.trialEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 17)),
        )
        viewModel.purchaseEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 18)),
        )
        viewModel.shareEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 19)),
        )
        viewModel.permissionEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 20)),
        )
        viewModel.settingsEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 21)),
        )
        viewModel.alertEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 22)),
        )
        viewModel.loadingEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 23)),
        )
        viewModel.ratingEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 25)),
        )
        viewModel.checkin.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "checkin", "checkin(Z)V", 0, 27,
                ),
            ),
        )
        viewModel.adsVisible.observe(
            fragment.viewLifecycleOwner,
            Observer(
                BoundFunctionReference(
                    1, fragment, DashboardFragment::class.java, "showAds", "showAds(Z)V", 0, 28,
                ),
            ),
        )
        viewModel.cardState
            .observe(
                fragment.viewLifecycleOwner,
                Observer(
                    BoundFunctionReference(
                        1, fragment, DashboardFragment::class.java, "setCardState",
                        "setCardState(Lcom/brilabex/garvivo/android/main/dashboard/card/DashboardCardState;)V", 0, 29,
                    ),
                ),
            )
        // Card updates come back into this class as case 0, so the fragment's card holder is
        // rendered by invoke above.
        viewModel.card.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment, DashboardFragment::class.java, "bindCard",
                    "bindCard(Lcom/brilabex/garvivo/android/main/dashboard/card/DashboardCard;)V", 0, 0,
                ),
            ),
        )
        viewModel.cardsEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 26)),
        )
        // This depends on the adapter assigned to statusHolder earlier in this method. If
        // statusHolder or its event is null, no observer is added.
        fragment.statusHolder?.event?.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 27)),
        )

        fragment.zoneMenu.zoneSelection.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 28)),
        )
        // Zone menu messages reuse case 1, which passes them to showNotification like the view
        // model's own notification stream.
        fragment.zoneMenu.notification.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment, DashboardFragment::class.java, "showNotification",
                    "showNotification(Ljava/lang/String;)V", 0, 1,
                ),
            ),
        )
        viewModel.promotionEvent.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardObserver(fragment, 29)),
        )
        viewModel.canAddFamily.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 0)),
        )
        viewModel.canDeleteFamily.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 1)),
        )
        // The countdown is handled by case 3, which formats milliseconds into an mm:ss banner
        // timer.
        viewModel.offerCountDownTime.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment, DashboardFragment::class.java, "updateOfferCountDownTime",
                    "updateOfferCountDownTime(Ljava/lang/Long;)V", 0, 3,
                ),
            ),
        )
        // The surprise popup is handled by case 4, which shows a dialog only on true.
        viewModel.surprisePopup.observe(
            fragment.viewLifecycleOwner,
            Observer(
                DashboardObserverBinder(
                    1, fragment, DashboardFragment::class.java, "showSurprisePopup",
                    "showSurprisePopup(Z)V", 0, 4,
                ),
            ),
        )
        viewModel.selectedFamilyId.observe(
            fragment.viewLifecycleOwner,
            Observer(DashboardEventHandler(fragment, 2)),
        )

        val disposable = fragment.disposables
        val tutorManager = fragment.pseudoTutorManager

        // The tutor events form an Rx stream, not LiveData. They are switched to the main
        // scheduler before the handler touches views, and the subscription goes into
        // fragment.disposables, so it is not tied to viewLifecycleOwner.
        disposable.add(
            tutorManager.viewModel.events
                .observeOn(SchedulerProvider.main())
                .subscribe(
                    Consumer(DashboardEventHandler(fragment, 3)),
                ),
        )

        val activity = fragment.requireActivity()

        // A missing extra reads as false, so a normal launch counts as not just registered.
        val justRegistered = activity
            .intent
            .getBooleanExtra(
                "com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED",
                false,
            )

        val pushStart = fragment.pushStart

        // The flag is stored on the view model before loadData and startUpdates run, so those
        // calls can read it.
        viewModel.justRegistered = justRegistered

        // The request is built from the current own user hash and GroupManager's current group id
        // at bind time.
        val request = FamilyRequestLocRequest(
            MemberManager.getOwnUserHash(),
            GroupManager.groupId,
        )
        val contextProvider = viewModel.contextProvider

        // The context provider must return a context here: the force-unwrap throws on null before
        // any request is sent.
        ApiClient(
            contextProvider.getContext()!!,
            false,
        ).send(
            viewModel,
            request,
        )

        // Locations are marked as requested only after the request has been handed to ApiClient.
        // Data loading and updates then start in that order.
        GroupManager.markLocationsRequested()
        viewModel.loadData()
        viewModel.startUpdates()

        // The terms check and the one-off launch block run only when pushStart is negative. Any
        // other value skips both, and the updates job below still starts.
        if (pushStart < 0) {
            // The terms check is sent only when no web-to-app link is active.
            if (!WebToAppLink.isActive()) {
                ApiClient(
                    contextProvider.getContext()!!,
                    false,
                ).send(
                    viewModel,
                    CheckNewTermsRequest(
                        MemberManager.getOwnUserHash(),
                    ),
                )
            }

            // An active web-to-app link selects launch block variant 2, and otherwise variant 1.
            // Both run on the IO dispatcher inside viewModelScope, so they stop when the view
            // model is cleared.
            if (WebToAppLink.isActive()) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DashboardLaunchBlock(viewModel, null, 2),
                )
            } else {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DashboardLaunchBlock(viewModel, null, 1),
                )
            }
        }

        // Restarts the running job instead of starting a second one.
        viewModel.updatesJob?.cancel(null)
        // The new job is stored in updatesJob so that the next bind can cancel it. It runs on the
        // IO dispatcher in viewModelScope, so it outlives the fragment's view but not the view
        // model.
        viewModel.updatesJob = viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = DashboardLaunchBlock(viewModel, null, 0),
        )
    }
}
