/*
 * Routes a single-argument callback to one of many UI, analytics or interaction actions, chosen by
 * the integer selector fixed at construction. The bound receiver passed to FunctionReferenceImpl
 * is the object acted on, and each branch casts it and the argument to the types that branch
 * expects. A receiver or argument of the wrong type, or null where a non-null type is cast, makes
 * invoke throw instead of acting. Every call returns Unit, so callers get only the side effect.
 */
package app.ui.callbacks

import app.ads2.AdGate
import app.ads2.BannerState
import analytics.TrackingTimeoutRunnable
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.BannerLoader
import androidx.recyclerview.widget.RecyclerView
import yr.DebugLogger
import app.memberstatus.CardState
import com.airbnb.lottie.n_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.invites.qr.InviteViaQrFragment
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.onboarding.wifeinvite.OnboardingWifeInviteFragment
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.NotificationTextView
import app.coroutines.CoroutineLauncher
import app.dashboard.DashboardFragmentAction
import interactions.Interaction
import notification.NotificationState as NotificationUpdate
import app.mapitems.Pickable as PickItem
import kotlin.jvm.internal.FunctionReferenceImpl
import app.listeners.DialogClickHandler
import logging.logDebugInfo
import logging.logInfo
import app.events.MapType
import nodes.InteractionNode
import nodes.InteractionTask

/**
 * The selector is never changed after construction, so one instance always performs the same
 * branch on the same receiver.
 */
class LambdaCallbackAdapter(
    arity: Int, boundReceiver: Any?, ownerType: Class<*>?, name: String, signature: String, flags: Int,
    val selector: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerType, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Wrapping the dispatch in Unit.also makes the result Unit for every branch, whatever the
     * branch expression itself produces.
     */
    override fun invoke(p1: Any?): Any? = Unit.also {
        when (selector){
            0 -> (this.receiver as BaseActivity).setProgressVisible(p1 as Boolean)
            // Only a true value ends the flow: it hides progress, marks the activity result as
            // RESULT_OK and finishes it. False is only logged.
            1 -> {
                p1 as Boolean
                val f = this.receiver as OnboardingWifeInviteFragment
                logDebugInfo("OnboardingWifeInviteFragment next = $p1")
                if (p1) {
                    f.baseActivity.setProgressVisible(false)
                    f.baseActivity.setResult(Activity.RESULT_OK)
                    f.baseActivity.finish()
                }
            }
            2 -> (this.receiver as BaseActivity).showNotificationText(p1 as String?)
            3 -> (this.receiver as BaseActivity).setProgressVisible(p1 as Boolean)
            // The bitmap is shown before the loading view is removed, so the QR image and spinner
            // are never both missing.
            4 -> {
                p1 as Bitmap
                val f = this.receiver as InviteViaQrFragment
                f.qrCodeView.setImageBitmap(p1)
                f.loading.visibility = View.GONE
            }
            5 -> (this.receiver as BaseActivity).showNotificationText(p1 as String?)
            6 -> ViewUtils.setVisible(this.receiver as View, p1 as Boolean)
            // Activation only calls onActivated, while deactivation first starts a task for every
            // recorded press interaction when an interaction source exists, then always empties
            // the map and calls onDeactivated.
            8 -> {
                val focused = p1 as Boolean
                val node = this.receiver as InteractionNode
                val interactions = node.pressInteractions
                if (focused) {
                    node.onActivated()
                } else {
                    if (node.interactionSource != null) {
                        // Walks the occupied slots of the map and launches a task for each stored interaction
                        val values = interactions.values
                        val metadata = interactions.metadata
                        // Each metadata long covers eight slots, one byte per slot. With fewer
                        // than two longs, lastIndex is negative and no slot is visited.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A group is skipped whole when every one of its bytes has bit 7
                                // set and bit 0 clear.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // For i below lastIndex, i - lastIndex is negative, its
                                    // inverse is non-negative and the shift gives 0, so count is
                                    // 8. At i == lastIndex the inverse of 0 is -1, the shift gives
                                    // 1 and count is 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // Only a low byte under 0x80 marks a slot whose value is
                                        // read. Shifting right by 8 brings the next slot's byte
                                        // down.
                                        if ((slot and 0xffL) < 0x80L) {
                                            // Group i holds the values for slots i*8 through
                                            // i*8+7. For example, i = 2 and j = 3 reads
                                            // values[19].
                                            val interaction = values[(i shl 3) + j] as Interaction
                                            CoroutineLauncher.launch(node.nodeScope(), null, InteractionTask(node, interaction, null, 0), 3)
                                        }
                                        slot = slot shr 8
                                    }
                                    // A partial count happens only on the last group, so the loop
                                    // ends there after scanning seven slots.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    interactions.clear()
                    node.onDeactivated()
                }
            }
            // Recording is done under the runnable's monitor, so concurrent callbacks on the same
            // runnable do not interleave their records.
            9 -> { synchronized(this.receiver as TrackingTimeoutRunnable) {
                val runnable = (this.receiver as TrackingTimeoutRunnable)
                runnable.record(p1 as Long, "events")
            } }
            10 -> { synchronized(this.receiver as TrackingTimeoutRunnable) {
                val runnable = (this.receiver as TrackingTimeoutRunnable)
                runnable.record(p1 as Long, "identifys")
            } }
            11 -> { synchronized(this.receiver as TrackingTimeoutRunnable) {
                val runnable = (this.receiver as TrackingTimeoutRunnable)
                // Unlike the two branches above, this one records only when the runnable's level
                // is at least 4 and otherwise does nothing.
                if (runnable.level >= 4) runnable.record(p1 as Long, "identify_interceptor")
            } }
            12 -> ViewUtils.setVisible(this.receiver as View, p1 as Boolean)
            13 -> (this.receiver as DashboardFragment).showNotification2(p1 as String?)
            15 -> ViewUtils.setVisible(this.receiver as View, p1 as Boolean)
            16 -> (this.receiver as DashboardFragment).setOverlaysVisible(p1 as Boolean)
            17 -> {
                val item = p1 as PickItem
                val adapter = (this.receiver as DashboardFragment).pickableAdapter
                // Items are matched by id rather than by identity, so an equal-id copy of an item
                // still selects the existing row.
                val index = adapter.items.indexOfFirst { it.getId() == item.getId() }

                if (index >= 0) {
                    // The row that was selected is refreshed before the index changes, so both the
                    // old and the new row redraw.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = index
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectionCallback?.invoke(index)
                } else {
                    // An unknown item clears the selection and redraws every row, because the
                    // previously selected position is not refreshed on its own.
                    adapter.selectedPosition = RecyclerView.NO_POSITION
                    adapter.notifyDataSetChanged()
                }
            }
            21 -> (this.receiver as NotificationTextView).update(p1 as NotificationUpdate?)
            22 -> (this.receiver as NotificationTextView).update(p1 as NotificationUpdate?)
            23 -> (this.receiver as NotificationTextView).update(p1 as NotificationUpdate?)
            24 -> {
                val mapType = p1 as MapType
                val fragment = this.receiver as DashboardFragment
                // The map type is applied only when both statusHolder and mapHost are present. The
                // icon still changes, with every type other than NORMAL showing the hybrid icon.
                fragment.statusHolder?.mapHost?.setMapType(mapType)
                fragment.mapTypeSwitcher.setIcon(if (mapType == MapType.NORMAL) R.drawable.ic_maptype_normal else R.drawable.ic_maptype_hybrid)
            }
            25 -> ViewUtils.setVisible(this.receiver as View, p1 as Boolean)
            26 -> {
                (this.receiver as DashboardFragment).setGroupChooserExpanded(p1 as Boolean)
            }
            27 -> @Suppress("INACCESSIBLE_TYPE") (this.receiver as com.brilabex.garvivo.android.main.dashboard.DashboardFragment).showPermissionDialog(p1 as Boolean)
            28 -> {
                p1 as Boolean
                val f = this.receiver as DashboardFragment
                if (p1) {
                    // A banner is built only when the container has no children yet. Later true
                    // values only sync visibility with BannerState.loaded.
                    if ((f.adBannerView as ViewGroup).childCount == 0) {
                        f.adBannerView.visibility =
                            if (BannerState.loaded) View.VISIBLE else View.GONE
                        val applovinAdUnitId = f.getString(R.string.applovin_map_banner_ad_unit)
                        val activity = f.requireActivity()
                        val container = f.adBannerView as ViewGroup
                        val listener = DashboardFragmentAction(f, 2)
                        logInfo(n_2.l("AppLovin initBannerAd canShowBanner = ", AdGate.isMapBannerAllowed()))
                        // When the gate refuses, no banner is requested at all and visibility
                        // stays as set above.
                        if (AdGate.isMapBannerAllowed()) {
                            val loadBanner = BannerLoader(activity, container, applovinAdUnitId, listener, 1)
                            if (AdGate.sdkInitialized) {
                                loadBanner.invoke()
                            } else {
                                DebugLogger.FL_DEBUG_LOGGER.log("[FL] Applovin SDK not initialized yet, banner load postponed")
                                // The pending loader is stored in AdGate.composeState instead of
                                // being invoked, so the load waits until the SDK reports it is
                                // initialized.
                                AdGate.composeState = loadBanner
                            }
                        }
                    } else {
                        f.adBannerView.visibility =
                            if (BannerState.loaded) View.VISIBLE else View.GONE
                    }
                } else {
                    f.adBannerView.visibility = View.GONE
                }
            }
            else -> {
                (this.receiver as DashboardFragment).setCardState(p1 as CardState)
            }
        }
    }
}
