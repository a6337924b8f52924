/*
 * Implements one callable object that runs one of about thirty unrelated small callbacks, chosen
 * by the integer kind fixed at construction. Each call casts the two captured values and the
 * single argument to the types that kind expects, then acts on them. Kinds cover layout placement,
 * window insets, recomposer shutdown, HTTP headers, navigation options, ad events, QR scanning,
 * link styling, text clipping and map camera updates. Most branches return Unit, but some return a
 * disposable, a back-stack entry, a View or a Boolean. There is no shared state beyond the
 * captured values, so each call is independent.
 */
package app.callbacks2

import app.analytics.events.Analytics
import android.content.Context
import android.view.View
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.g4_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x1_2
import androidx.compose.runtime.x2_2
import androidx.compose.runtime.y2_2
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.ComposeView
import clientevents.ClientEvents
import com.google.android.gms.maps.model.CameraPosition
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment
import contextmenu.MenuDataNode
import contextmenu.MenuGroupNode
import dispatch.HandlerDispatcher
import errors.NoMatchException
import errors.Throwables
import geometry.PackedPoint
import graphics.LayerScope
import graphics.ShapePath
import httpclient.ClientCore
import httpheaders.HeaderSet
import httpheaders.HeaderSetBuilder
import iteration.SequenceFactory
import iteration.SequenceTerminal
import java.util.concurrent.CancellationException
import kotlin.text.Regex
import kotlin.text.StringsKt
import lifecycle.ScopeProvider
import locking.SuspendLock
import app.map.setters.CameraState
import mapping.LatLngMapper
import mapscreen.MapScreenState
import navigation.AnimDsl
import navigation.BackStackEntry
import navigation.NavNode
import navigation.NavNodeGraph
import navigation.NavOptionsData
import navigation.NavOptionsDsl
import navigation.NavigationController
import navigation.NavigatorBase
import navigation.PopUpToDsl
import nodes.TraversableNode
import outgoing.OutgoingBody
import pending.PendingInvite
import positioning.PositionExtensions
import positioning.PositionedNode
import registry.Registration
import requests.RequestContext
import scanning.QrPrefixes
import shared.IndexedLambda
import shared.InviteHolder
import snapshot.ObservedSet
import styling.StyleLambda
import tasks.FragmentTask
import textinput.InteractionHolder
import textinput.LinkLayoutHelper
import textinput.PathShape
import textinput.PlacementCalculator
import textinput.PlacementSource
import textinput.StateDisposer
import textinput.StyleScope
import textlayout.AnnotatedText
import textlayout.LayoutResult
import textlayout.LinkItem
import textlayout.TextStyleData
import unit.OffsetValue
import unit.UnitValues
import util.Helpers

// Runs one of several small callbacks, selected by kind, on the two captured values.
class TaggedLambda(
	val kind: Int,
	val first: Any?,
	val second: Any?,
) : (Any?) -> Any?
{

	/**
	 * The helper argument is not stored; this builds a kind 22 instance that captures only the
	 * range and the interaction holder.
	 */
	constructor(helper: LinkLayoutHelper, range: AnnotatedText.Range, holder: InteractionHolder) : this(22, range, holder)

	/**
	 * A kind outside 0 to 28 falls into the last branch. A value whose type does not match what
	 * its kind expects fails its cast and throws ClassCastException before any work is done.
	 */
	override fun invoke(arg: Any?): Any?
	{
		return when (kind)
		{
			0 ->
			{
				// Kinds 0 and 2 run the same steps with different data classes: rtlAware picks
				// which scope placement call is used, and both offsets pass through scope.P first.
				val data = first as OffsetModifierData
				val placeable = second as s_2
				val scope = arg as s_2.a_2
				if (data.rtlAware)
				{
					s_2.a_2.h(scope, placeable, scope.P(data.x), scope.P(data.y))
				}
				else
				{
					scope.e(placeable, scope.P(data.x), scope.P(data.y), 0.0f)
				}
				Unit
			}
			1 ->
			{
				val data = first as OffsetProviderData
				val placeable = second as s_2
				val scope = arg as s_2.a_2
				// The packed offset keeps x in the high 32 bits and y in the low 32 bits; for
				// example 0x0000000A00000014 gives x = 10 and y = 20, and a low word of 0xFFFFFFFF
				// gives y = -1.
				val packed = (data.offset.invoke(scope) as OffsetValue).packed
				if (data.rtlAware)
				{
					s_2.a_2.j(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
				}
				else
				{
					s_2.a_2.o(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), null, 12)
				}
				Unit
			}
			2 ->
			{
				val data = first as PlacementOffsetData
				val placeable = second as s_2
				val scope = arg as s_2.a_2
				if (data.rtlAware)
				{
					s_2.a_2.h(scope, placeable, scope.P(data.x), scope.P(data.y))
				}
				else
				{
					scope.e(placeable, scope.P(data.x), scope.P(data.y), 0.0f)
				}
				Unit
			}
			3 ->
			{
				val holder = first as ViewAttachHolder
				val view = second as View
				// One listener object serves as the insets listener, the attach-state listener and
				// the insets animation callback.
				val listener = holder.insetsListener
				// the listeners are installed only for the first attachment
				if (holder.attachCount == 0)
				{
					viewcompat.InsetsListenerCompat.setListener(view, listener)
					// A view already in a window asks for a fresh insets dispatch so the new
					// listener sees the current insets; a detached view receives them through the
					// attach listener later.
					if (view.isAttachedToWindow)
					{
						view.requestApplyInsets()
					}
					view.addOnAttachStateChangeListener(listener)
					viewcompat.InsetsAnimationCompat.setAnimationCallback(view, listener)
				}
				// The count rises on every call, so while it is non-zero later calls skip the
				// installation above.
				holder.attachCount++
				InsetsDisposable(holder, view)
			}
			4 ->
			{
				// The argument is first passed to the composition, then added to the observed set;
				// a null set skips only the second step.
				val composition = first as q0_2
				val observed = second as ObservedSet?
				(composition as f0_2).A(arg)
				observed?.add(arg)
				Unit
			}
			5 ->
			{
				// The lock on recomposer.b keeps the cause update and the state change together.
				// If cause is non-null and the error is a plain exception, the error is attached
				// to cause as suppressed. A CancellationException is dropped instead.
				val recomposer = first as x2_2
				val cause = second as Throwable?
				val error = arg as Throwable?
				synchronized(recomposer.b)
				{
					var storedCause = cause
					if (storedCause != null)
					{
						var suppressed = error
						if (suppressed != null)
						{
							if (suppressed is CancellationException)
							{
								suppressed = null
							}
							if (suppressed != null)
							{
								Throwables.addSuppressed(storedCause, suppressed)
							}
						}
					}
					else
					{
						storedCause = null
					}
					recomposer.d = storedCause
					// compareAndSet only moves the state to ShutDown if no state was set yet, so
					// an earlier state is kept.
					recomposer.t.compareAndSet(null, y2_2.ShutDown)
				}
				Unit
			}
			6 ->
			{
				val client = first as ClientCore
				val request = second as RequestContext
				// A null throwable means success and raises nothing; only a failed completion
				// reports the failure event for this request.
				if ((arg as Throwable?) != null)
				{
					client.monitor.raise(ClientEvents.failure, request)
				}
				Unit
			}
			7 ->
			{
				val headers = first as HeaderSet
				val body = second as OutgoingBody
				val builder = arg as HeaderSetBuilder
				// The captured headers are appended first and the body's own headers after them,
				// so the body's entries come later in the builder.
				builder.appendAll(headers)
				builder.appendAll(body.headers())
				Unit
			}
			8 ->
			{
				// After the call, lastId holds the id of the old group passed in. Every new group
				// with the same id, including duplicates, receives the old group's member,
				// location, zone and message fields. With no match, the list is left unchanged.
				val lastId = first as kotlin.jvm.internal.Ref.LongRef
				val groups = second as ArrayList<*>
				val old = arg as MemberGroup
				lastId.element = old.id
				for (element in groups)
				{
					val group = element as MemberGroup
					if (old.id == group.id)
					{
						group.membersHashMap = old.membersHashMap
						group.membersIds = old.membersIds
						group.isActive = old.isActive
						group.lastFamilyMembers = old.lastFamilyMembers
						group.lastFamilyLoc = old.lastFamilyLoc
						group.lastZones = old.lastZones
						group.lastUnreadMessage = old.lastUnreadMessage
						group.zones = old.zones
					}
				}
				Unit
			}
			9 ->
			{
				val current = first as String?
				val onCode = second as (String) -> Any?
				val raw = arg as String
				// Removes all whitespace, keeps at most the first 12 characters and uppercases
				// them; for example " ab cd 12 " becomes "ABCD12".
				val code = Regex("\\s").replace(raw, "").take(12).uppercase()
				if (code.length <= 12)
				{
					// Skipping an unchanged code keeps the callback from re-emitting the value it
					// already holds.
					if (code != current)
					{
						onCode.invoke(code)
					}
				}
				Unit
			}
			10 ->
			{
				val destination = first as NavNode
				val controller = second as NavigationController
				val options = arg as NavOptionsDsl
				// Enter and exit animations come from the AnimDsl that IndexedLambda(3)
				// configures. Pop animations are reset to -1.
				val animSetup = IndexedLambda(3)
				val anim = AnimDsl()
				animSetup.invoke(anim)
				val builder = options.builder
				builder.enterAnim = anim.enter
				builder.exitAnim = anim.exit
				builder.popEnterAnim = -1
				builder.popExitAnim = -1
				// Only graph destinations go through the ancestor walk below; other destinations
				// keep the animation settings alone.
				if (destination is NavNodeGraph)
				{
					// walks the parents of the destination until the parent of the current destination is met
					val iterator = SequenceFactory.generate(destination, IndexedLambda(6)).iterator()
					while (true)
					{
						if (!iterator.hasNext())
						{
							// This is reached only when the whole sequence is used up without
							// meeting the current destination's parent. Even then, popUpTo is set
							// only while the flag is enabled, using the id of the last node that
							// IndexedLambda(7) generates from the back-stack graph.
							if (NavigationController.popUpToStartEnabled)
							{
								val graph = controller.backStack.graph()
								val startId = (SequenceTerminal.last(SequenceFactory.generate(graph, IndexedLambda(7))) as NavNode).attributes.id
								val popUpToSetup = IndexedLambda(4)
								options.popUpToId = startId
								val popUpTo = PopUpToDsl()
								popUpToSetup.invoke(popUpTo)
								options.popUpToInclusive = popUpTo.inclusive
							}
							break
						}
						val ancestor = iterator.next() as NavNode
						val currentDestination = controller.backStack.currentDestination()
						// A match ends the walk without setting any popUpTo target.
						if (ancestor == currentDestination?.parent)
						{
							break
						}
					}
				}
				Unit
			}
			11 ->
			{
				val navigator = first as NavigatorBase
				val navOptions = second as NavOptionsData?
				val entry = arg as BackStackEntry
				// Returns null when the entry has no destination or the navigator returns null.
				// The same destination returns the original entry. A different destination creates
				// a new entry whose arguments are the original ones with that destination's
				// defaults applied.
				val target = entry.destination
				val impl = entry.impl
				var result: Any? = null
				if (target != null)
				{
					val navigated = navigator.navigate(target, impl.arguments(), navOptions)
					if (navigated != null)
					{
						result = if (navigated == target)
						{
							entry
						}
						else
						{
							navigator.state().createEntry(navigated, navigated.withDefaultArgs(impl.arguments()))
						}
					}
				}
				result
			}
			12 ->
			{
				val listener = first as com.moloco.sdk.internal.publisher.k_2
				val ad = second as com.moloco.sdk.internal.publisher.j_2
				arg as Boolean
				// Ad info is built from ad.b at the moment of completion and handed to the
				// listener.
				listener.onRewardedVideoCompleted(ad.b.createAdInfo())
				Unit
			}
			13 ->
			{
				val renderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2
				val listener = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z_2?
				val event = arg as b_2
				// The first three event kinds set the flag to true only if it is still unset, so
				// the first such event wins. The next four call the listener, and f_2 forwards its
				// own value. h_2 and e_2 are accepted silently, and any other event throws
				// NoMatchException. A null listener skips all listener calls.
				val shown = renderer.h
				when
				{
					event == b_2.g_2.a ->
					{
						shown.compareAndSet(null, true)
					}
					event == b_2.b_3.a ->
					{
						shown.compareAndSet(null, true)
					}
					event == b_2.d_2.a ->
					{
						shown.compareAndSet(null, true)
					}
					event == b_2.i.a ->
					{
						listener?.a(true)
					}
					event == b_2.j_2.a ->
					{
						listener?.b()
					}
					event == b_2.c_2.a ->
					{
						listener?.a(false)
					}
					event == b_2.a_2.a ->
					{
						listener?.c()
					}
					event is b_2.f_2 ->
					{
						listener?.a(event.a)
					}
					event != b_2.h_2.a && event != b_2.e_2.a ->
					{
						throw NoMatchException()
					}
				}
				Unit
			}
			14 ->
			{
				val onOpen = first as () -> Any?
				val handler = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m_2?
				val url = arg as String
				// onOpen runs before the URL is handed on; with a null handler only onOpen runs.
				onOpen.invoke()
				handler?.a(url)
				Unit
			}
			15 ->
			{
				val callback = first as (Any?) -> Any?
				val state = second as a2_2
				val button = arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2
				// The state is updated before the callback, so the callback already sees the new
				// button in the state.
				state.value = button
				callback.invoke(button)
				Unit
			}
			16 ->
			{
				val current = first as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2
				val onChange = second as (Any?) -> Any?
				val node = arg as PositionedNode
				val buttonType = current.a
				// Position comes from the node's root position, with each coordinate passed
				// through b_2.a. Below, the node's size packs width in the high 32 bits and height
				// in the low 32 bits.
				val x = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a(PackedPoint.xOf(PositionExtensions.rootPosition(node)).toInt())
				val y = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a(PackedPoint.yOf(PositionExtensions.rootPosition(node)).toInt())
				val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.f_2(x, y)
				val size = node.size()
				val height = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a((size and 0xffffffffL).toInt())
				val width = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a((node.size() shr 32).toInt())
				val dimensions = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.g_2(width, height)
				val button = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2(buttonType, position, dimensions)
				val measured = button.c
				// Nothing is reported until both measured dimensions are positive, so a zero-size,
				// unmeasured node is ignored. An unchanged button is also skipped.
				if (measured.b > 0.0f && measured.a > 0.0f)
				{
					if (button != current)
					{
						onChange.invoke(button)
					}
				}
				Unit
			}
			17 ->
			{
				val factory = first as (Context, Any?) -> Any?
				val ad = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2
				val context = arg as Context
				// The factory gets the context and the captured ad; a null result is allowed and
				// returned as is.
				factory.invoke(context, ad) as View?
			}
			18 ->
			{
				val composeView = first as ComposeView
				val fragment = second as OnboardingScanQrInviteFragment
				val data = arg as String
				val prefixes = QrPrefixes.supported as Iterable<*>
				// scanned data with a known prefix is handled directly, anything else is read as an invite
				var matched = false
				// An empty collection skips the loop; matched becomes true at the first prefix for
				// which the check passes, and later prefixes are not tested.
				if (prefixes !is Collection<*> || !prefixes.isEmpty())
				{
					for (prefix in prefixes)
					{
						if (StringsKt.C(data, prefix as String, false))
						{
							matched = true
							break
						}
					}
				}

				if (matched)
				{
					val context = composeView.context
					Analytics.process(context, data)
					com.facebook.appevents.g_2.x(ScopeProvider.scopeOf(fragment), null, FragmentTask(fragment, null, 5), 3)
				}
				else
				{
					// A pending invite is stored only when parsing succeeds and the code is
					// non-null. onInviteScanned runs for every non-matching scan, even when
					// nothing was stored.
					val invite = Helpers.parseInvite(data)
					if (invite != null)
					{
						val code = invite.code
						if (code != null)
						{
							val detail = invite.detail
							val identifier = invite.identifier.toString()
							InviteHolder.pending = PendingInvite(code, detail, identifier)
						}
					}
					fragment.onInviteScanned()
				}
				Unit
			}
			19 ->
			{
				val dispatcher = first as HandlerDispatcher
				val task = second as com.mbridge.msdk.config.component.style.a_2
				// Removes any queued runs of this task from the dispatcher's handler; nothing
				// happens if none are queued.
				dispatcher.handler.removeCallbacks(task)
				Unit
			}
			20 ->
			{
				val children = first as List<*>
				val source = second as PlacementSource
				val scope = arg as s_2.a_2
				// Null placements place nothing. Each offset provider is called at placement time,
				// and a missing provider gives packed 0, which is x = 0 and y = 0.
				val placements = PlacementCalculator.placements(children, source.input)
				if (placements != null)
				{
					val size = placements.size
					for (index in 0 until size)
					{
						val pair = placements[index] as Pair<*, *>
						val placeable = pair.first as s_2
						val offsetProvider = pair.second as (() -> Any?)?
						val offset = if (offsetProvider != null)
						{
							(offsetProvider.invoke() as OffsetValue).packed
						}
						else
						{
							0L
						}
						s_2.a_2.g(scope, placeable, offset)
					}
				}
				Unit
			}
			21 ->
			{
				val state = first as a2_2
				val registration = second as Registration
				// Returns a new StateDisposer for the state and registration.
				StateDisposer(state, registration)
			}
			22 ->
			{
				val range = first as AnnotatedText.Range
				// interactions.h() is read as a bit mask: 1 selects the focused style, 2 the
				// hovered style and 4 the pressed style.
				val interactions = (second as InteractionHolder).interactions as u3_2
				val scope = arg as StyleScope
				val link = range.item as LinkItem
				val styles = link.styles()
				val baseStyle = styles?.base
				var focusedStyle =
					if ((interactions.h() and 1) != 0)
					{
						link.styles()?.focused
					}
					else
					{
						null
					}
				if (baseStyle != null)
				{
					// The styles merge in order base, focused, hovered, pressed. For example, with
					// mask 5, base merges with focused, that result merges with the null hovered
					// style, and then with pressed. When base is null and the focus bit is clear,
					// the chain starts from hovered.
					focusedStyle = baseStyle.merge(focusedStyle)
				}
				var hoveredStyle =
					if ((interactions.h() and 2) != 0)
					{
						link.styles()?.hovered
					}
					else
					{
						null
					}
				if (focusedStyle != null)
				{
					hoveredStyle = focusedStyle.merge(hoveredStyle)
				}
				val pressedStyle =
					if ((interactions.h() and 4) != 0)
					{
						link.styles()?.pressed
					}
					else
					{
						null
					}
				val combined = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
				val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
				// The merged style and the range go into a kind 4 StyleLambda, and the scope keeps
				// the handle built from it.
				scope.styleHandle = scope.styler.build(StyleLambda(ref, range, combined, 4))
				Unit
			}
			23 ->
			{
				val helper = first as LinkLayoutHelper
				val range = second as AnnotatedText.Range
				val layer = arg as LayerScope
				val text = helper.text
				val layoutState = helper.layoutState
				val layout = (layoutState as w3_2).value as LayoutResult?
				val layoutText = layout?.input?.text
				var path: ShapePath? = null
				// The path is built only when the layout was produced from the helper's current
				// text, so a stale layout never yields a shape.
				if (text == layoutText)
				{
					val current = (layoutState as w3_2).value as LayoutResult?
					if (current != null)
					{
						val paragraphs = current.paragraphs
						// A null clipped range leaves path null, so the layer is left untouched.
						val clipped = LinkLayoutHelper.clipRange(range, current)
						if (clipped != null)
						{
							val end = clipped.end
							val start = clipped.start
							path = current.pathForRange(start, end)
							val startBox = current.boundingBox(start)
							val lastIndex = end - 1
							val endBox = current.boundingBox(lastIndex)
							// When start and end are on one line, the left edge is the smaller of
							// the two box lefts; a range spanning lines uses 0.
							val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex))
							{
								Math.min(endBox.left, startBox.left)
							}
							else
							{
								0.0f
							}
							val top = startBox.top
							// Packs the float bits of left into the high word and top into the low
							// word. Translating by the negated value moves the point (left, top)
							// of the path to the origin.
							val packed = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
							// flipping both sign bits negates the packed offset
							path.translate(packed xor 0x8000000080000000uL.toLong())
						}
					}
				}
				if (path != null)
				{
					// The shape is applied and clipping enabled only when a path was built.
					layer.setShape(PathShape(path))
					layer.setClip(true)
				}
				Unit
			}
			24 ->
			{
				val fixed = first as List<*>?
				val deferred = second as List<*>?
				val scope = arg as s_2.a_2
				// Fixed pairs are placed first with their stored offsets. Deferred pairs are
				// placed after them, with their offsets computed at placement time; either list
				// may be null and is then skipped.
				if (fixed != null)
				{
					val size = fixed.size
					for (index in 0 until size)
					{
						val pair = fixed[index] as Pair<*, *>
						s_2.a_2.g(scope, pair.first as s_2, (pair.second as OffsetValue).packed)
					}
				}
				if (deferred != null)
				{
					val size = deferred.size
					for (index in 0 until size)
					{
						val pair = deferred[index] as Pair<*, *>
						val placeable = pair.first as s_2
						val offsetProvider = pair.second as (() -> Any?)?
						val offset = if (offsetProvider != null)
						{
							(offsetProvider.invoke() as OffsetValue).packed
						}
						else
						{
							0L
						}
						s_2.a_2.g(scope, placeable, offset)
					}
				}
				Unit
			}
			25 ->
			{
				val screenState = first as MapScreenState
				val zoomState = second as x1_2
				val cameraState = arg as CameraState
				// A null location throws here. The camera targets that location at the state's
				// zoom, with tilt and bearing both 0.
				val location = screenState.location!!
				val latLng = LatLngMapper.toLatLng(location)
				val zoom = (zoomState as t3_2).h()
				val position = CameraPosition(latLng, zoom, 0.0f, 0.0f)
				cameraState.setPosition(position)
				Unit
			}
			26 ->
			{
				val onGroup = first as kotlin.collections.d_2
				val onData = second as androidx.room.y_2
				val node = arg as TraversableNode
				// Group nodes go to onGroup and data nodes to onData; any other node type throws.
				// This branch returns true whenever it does not throw.
				if (node is MenuGroupNode)
				{
					onGroup.invoke(node.payload)
				}
				else
				{
					if (node !is MenuDataNode)
					{
						throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
					}
					onData.invoke(node.payload)
				}
				true
			}
			27 ->
			{
				val scale = first as g4_2
				val alpha = second as g4_2
				val layer = arg as LayerScope
				// The same scale value sets both axes, so scaling is always uniform; alpha is read
				// from its own state.
				layer.setScaleX((scale.value as Number).toFloat())
				layer.setScaleY((scale.value as Number).toFloat())
				layer.setAlpha((alpha.value as Number).toFloat())
				Unit
			}
			28 ->
			{
				val lock = first as SuspendLock
				val waiter = second as SuspendLock.Waiter
				// Releases the lock on behalf of the waiter's owner.
				lock.release(waiter.owner)
				Unit
			}
			else ->
			{
				// The layout width is read from the high 32 bits of its size and compared with the
				// paragraph width.
				val styleState = first as a2_2
				val overflowState = second as a2_2
				val layout = arg as LayoutResult
				// while the text is wider than its layout, the font size shrinks to 90%
				if ((layout.size shr 32).toInt() < layout.paragraphs.width)
				{
					val current = styleState.value as TextStyleData
					val fontSize = (styleState.value as TextStyleData).spanStyle.fontSize
					// Each shrink keeps the masked high bits of the old font size and packs them
					// with 90% of its value, so repeated layouts go 20 to 18 to 16.2.
					Helpers.checkUnitValue(fontSize)
					styleState.value = TextStyleData.copyWithMask(
						current,
						0L,
						Helpers.packUnit(0xff00000000L and fontSize, (UnitValues.valueOf(fontSize) * 0.9).toFloat()),
						null,
						null,
						0L,
						null,
						0,
						0L,
						null,
						null,
						16777213,
					)
				}
				else
				{
					// The shrinking stops once the layout is no longer narrower than its
					// paragraphs, and at that point this flag is set to true.
					overflowState.value = true
				}
				Unit
			}
		}
	}
}
