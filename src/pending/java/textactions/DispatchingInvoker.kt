package textactions

import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.w3_2
import animation.FrameClocks
import animation.LongWrapper
import app.dashboard.MemberMapController
import app.members.ui.VisibilityState
import builders.DescriptorBuilders
import channels.ChannelResults
import channels.ReceiveHandle
import com.google.android.gms.maps.model.LatLng
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPaywallViewModel
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.workers.NotificationFenceWorker
import com.brilabex.garvivo.android.zone.ZoneActivity
import contextmenu.TextMenuData
import contextmenu.TextMenuSession
import coroutines.CoroutineScope
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.PolymorphicKinds
import hashing.DescriptorHashing
import inputmethod.EditorSession
import inputmethod.InputMethodController
import kotlinx.serialization.descriptors.SerialDescriptor
import lifecycle.HostObserver
import lifecycle.LifecycleHost
import markers.MarkerPosition
import menunode.TextMenuNode
import menuprovider.TextMenuDataProvider
import messages.QueueMessage
import modifiers.BaseNode
import nodeutils.NodeUpdates
import nodeutils.SemanticsInvalidation
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import panels.ExpandableSection
import panels.SectionNode
import serializers.PolymorphicTypeSerializer
import storage.FileSource
import textinput.ClickableNode
import textinput.HandleNode
import textinput.ResolvedColors
import textinput.SelectionColors
import textinput.SelectionLocals
import textlayout.TextLayoutNode

/**
 * kind fixes both the type target is cast to and the action taken. A target of any other type
 * throws ClassCastException.
 */
class DispatchingInvoker(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (target as TextMenuDataProvider).buildData()
        1 -> (target as TextMenuSession).close()
        2 -> {
            val it = (target as RemoteAction).actionIntent
            // From API 34 the intent goes through a separate helper; older versions call send()
            // directly.
            if (Build.VERSION.SDK_INT >= 34) {
                androidx.core.widget.l_2.u(it)
            } else {
                it.send()
            }
            Unit
        }
        3 -> (target as Array<*>).iterator()
        4 -> (target as Iterable<*>).iterator()
        5 -> {
            target as SecondaryPaywallViewModel
            AppPreferences.getInstance(App.instance).premiumStatus()
        }
        6 -> {
            val it: BaseNode = target as TextMenuNode
            // A detached node yields TextMenuData.EMPTY instead of building data.
            val data: TextMenuData = if (it.isAttached) com.facebook.applinks.b_2.j(it) else TextMenuData.EMPTY
            data
        }
        7 -> {
            val target = target as InputMethodController
            target.view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        8 -> {
            val target = target as EditorSession
            BaseInputConnection(target.view, false)
        }
        9 -> ConnectPlan.b(target as Handshake)
        10 -> Http2Connection.n(target as Http2Connection)
        11 -> RealWebSocket.b(target as RealWebSocket)
        12 -> RealWebSocket.a(target as WebSocketWriter)
        13 -> {
            val node = target as androidx.compose.foundation.text.modifiers.a_2
            // The cached value is cleared before invalidating, so the semantics, measure and draw
            // passes recompute it.
            node.E = null
            SemanticsInvalidation.invalidate(node)
            NodeUpdates.invalidateMeasurement(node)
            NodeUpdates.invalidateDraw(node)
            true
        }
        14 -> {
            val node = target as TextLayoutNode
            // Same order as above: drop the cached layout first, then invalidate.
            node.cachedLayout = null
            SemanticsInvalidation.invalidate(node)
            NodeUpdates.invalidateMeasurement(node)
            NodeUpdates.invalidateDraw(node)
            true
        }
        15 -> {
            val target = target as FileSource
            target.opener.open(target.name)
        }
        16 -> {
            target as MemberMapController
            // The member is refreshed with 0 before visibility is set to HIDDEN.
            target.refreshMember(0L)
            target.viewModel.visibility().update(VisibilityState.HIDDEN)
            Unit
        }
        17 -> {
            target as PolymorphicTypeSerializer
            // An OPEN polymorphic descriptor with no element descriptors, wrapped with the
            // serializer's base class.
            val descriptor = DescriptorBuilders.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKinds.OPEN,
                arrayOf<SerialDescriptor>(),
                kotlin.collections.d_2(target, 9),
            )
            ContextualDescriptor(descriptor, target.baseClass)
        }
        18 -> MarkerPosition.from(target as LatLng)
        19 -> {
            val state = (target as ExpandableSection).expanded as w3_2
            // Toggles the expanded state; it assumes the stored value is a Boolean.
            state.value = !(state.value as Boolean)
            Unit
        }
        20 -> {
            NodeUpdates.invalidateDraw(target as SectionNode)
            Unit
        }
        // When the input data has no index, the result is 0.
        21 -> (target as NotificationFenceWorker).params.inputData.getInt(
            "notification_fence_index",
            0,
        )
        22 -> {
            val it = target as BuiltDescriptor
            DescriptorHashing.hash(it, it.typeParameters)
        }
        23 -> FrameClocks.frameClockOf((target as CoroutineScope).coroutineContext)
        24 -> {
            val it = target as LongWrapper
            val transition = it.transition
            // Without a transition, playTime resets to 0.
            it.playTime = if (transition != null) (transition.playTimeState.value as Number).toLong() else 0L
            Unit
        }
        25 -> {
            target as ZoneActivity
            val point = target.zoneMap.currentZone().center
            // This only runs when a zone is set. A value below 250 resets the zone with 125 and
            // one above 100000 resets it with 50000, each half of the bound it crossed.
            if (target.zone != null) {
                // Keeps the zone radius between 250 and 100000.
                val zoom = target.zoneMap.radius(false)
                if (zoom < 250) {
                    target.zoneMap.setZone(point.latitude, point.longitude, 125)
                } else if (zoom > 100000) {
                    target.zoneMap.setZone(point.latitude, point.longitude, 50000)
                }
            }
            Unit
        }
        26 -> {
            val it = target as LifecycleHost
            it.lifecycle.addObserver(HostObserver(it))
            Unit
        }
        27 -> {
            val target = target as ClickableNode
            val action = target.onClick
            // A null onClick is skipped, but the event still reports as handled.
            action?.invoke()
            true
        }
        28 -> {
            val target = target as HandleNode
            val colors = NodeUpdates.currentValueOf(target, SelectionLocals.COLORS) as SelectionColors?
            target.colors = colors
            // With no colors provided, resolvedColors is null as well.
            target.resolvedColors = colors?.let {
                ResolvedColors(it.handleColor, it.backgroundColor, it.borderColor, it.contentColor)
            }
            Unit
        }
        else -> {
            target as ReceiveHandle
            // Yields null when poll has no value.
            ChannelResults.valueOrNull(target.poll()) as QueueMessage.Payload?
        }
    }
}
