package app.dispatch

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.foundation.lazy.layout.r1_2
import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.y1
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.room.y_2
import analytics.events.Analytics
import app.applink.CameraFactory
import app.collection.ObjectHashSet
import app.compose.LayoutHolder2
import app.coordinates.CoordinateUtils
import app.coordinates.Coordinates
import app.coroutines.CoroutineLauncher
import app.dispatch5.DispatchFunction
import app.errors.Exceptions
import app.errors.UnmatchedBranchException
import app.events.HttpEvents
import app.flow.HttpClient
import app.geometry.Offsets
import app.graphics.FloatList
import app.graphics.ValueHolder
import app.headers.HeaderBuilder
import app.headers.HeaderTarget
import app.invite2.InviteLinkGenerator
import app.layout.LayoutModifier
import app.layout.LayoutModifier2
import app.layout.LayoutModifier3
import app.layout.ViewAttachHolder
import app.layout.ViewDisposable
import app.lifecycle.LifecycleScopes
import app.menu.MenuDataNode
import app.menu.MenuProviderNode
import app.navigation.AnimBuilder
import app.navigation.NavBackStackEntry
import app.navigation.NavBackStackEntryState
import app.navigation.NavController
import app.navigation.NavGraph
import app.navigation.NavOptions
import app.navigation.NavRequestOptions
import app.navigation.NavigatorHolder
import app.navigation.PopUpToBuilder
import app.node.TraversableNode
import app.referral.InviteData
import app.request.HeaderSource
import app.response.HttpResponse
import app.saveable.StateHolder
import app.saveable.StateRegistry
import app.sequences.SequenceBuilders
import app.sequences.SequenceOperations
import app.strings.StringResources
import app.text.annotated.Holder
import app.text.annotated.OptionConfig
import app.text.annotated.StyleSpec
import app.text.annotated.ValueWrapper
import app.textlayout.FontHolder
import app.textlayout.Holder2
import app.textlayout.InlineContentPlacer
import app.textlayout.LayoutData
import app.textlayout.LayoutHolder
import app.textlayout.ParamsHolder
import app.textlayout.ViewHolderBinding
import app.textlayout.ZHolder
import app.ui.AppUtilsKt
import app.unit.PackedOffset
import app.view.ViewCompatHelper
import app.view.ViewTags
import app.work.CompletionCallback
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment
import com.brilabex.garvivo.android.workers.UpdateCheckWorker
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Single-argument lambda shared by several call sites; [kind] selects which body runs
 * and [first] / [second] hold the values it captured.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val selected = first as EditCommand?
                val e = o as EditCommand
                // Commit and composing commands print only the text length, so the typed text
                // itself never appears in the output.
                val text = when (e) {
                    is CommitTextCommand -> "CommitTextCommand(text.length=${e.annotatedString.text.length}, newCursorPosition=${e.newCursorPosition})"
                    is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${e.annotatedString.text.length}, newCursorPosition=${e.newCursorPosition})"
                    is SetSelectionCommand -> e.toString()
                    is DeleteSurroundingTextCommand -> e.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> e.toString()
                    is SetComposingRegionCommand -> e.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is BackspaceCommand -> "BackspaceCommand()"
                    is MoveCursorCommand -> e.toString()
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${e::class.simpleName ?: "{anonymous EditCommand}"}"
                }

                // Selection is compared by identity. Unselected lines get three spaces so they
                // align with the " > " marker.
                return (if (selected === e) " > " else "   ") + text
            }
            1 -> {
                val saveableHolder = first as r1_2
                saveableHolder.c.i(second)
                return s1_2(saveableHolder, second)
            }
            2 -> {
                val registry = first as StateRegistry?
                val restored = o as Map<Any?, Any?>
                val holder = second as StateHolder?
                return r1_2(registry, restored, holder)
            }
            3 -> {
                val composition = first as n0_2
                val modifiedValues = second as ObjectHashSet?
                (composition as c0_2).B(o)
                // The set is optional; with a null set, o is still passed to B.
                modifiedValues?.add(o)
                return Unit
            }
            4 -> {
                val recomposer = first as u2_2
                val cause = second as Throwable?
                val throwable = o as Throwable?
                synchronized(recomposer.b) {
                    // A cancellation is never attached to cause, and nothing is attached when
                    // either throwable is null. d and the ShutDown state are set under the same
                    // lock, so no reader sees one without the other.
                    if (cause != null && throwable != null) {
                        val suppressed = if (throwable is CancellationException) null else throwable
                        if (suppressed != null) {
                            Exceptions.addSuppressed(cause, suppressed)
                        }
                    }
                    recomposer.d = cause
                    recomposer.t.updateState(null, v2_2.ShutDown)
                }

                return Unit
            }
            5 -> {
                val layoutModifier = first as LayoutModifier
                val placeable = second as s_2
                val scope = o as s_2.a_2
                if (layoutModifier.rtlAware) {
                    s_2.a_2.i(
                        scope,
                        placeable,
                        scope.K(layoutModifier.x),
                        scope.K(layoutModifier.y)
                    )
                } else {
                    scope.e(placeable, scope.K(layoutModifier.x), scope.K(layoutModifier.y), 0.0f)
                }
                return Unit
            }
            6 -> {
                val d = first as LayoutModifier2
                val placeable = second as s_2
                val scope = o as s_2.a_2
                val packed = (d.offset.invoke(scope) as PackedOffset).packedValue
                // The packed offset holds x in the high 32 bits and y in the low 32. For example,
                // 0x0000000A_00000014 gives x = 10 and y = 20, and toInt() keeps a negative y
                // signed.
                val x = (packed shr 32).toInt()
                val y = (packed and 0xffffffffL).toInt()

                if (d.rtlAware) {
                    s_2.a_2.j(scope, placeable, x, y)
                } else {
                    s_2.a_2.o(
                        scope,
                        placeable,
                        x,
                        y,
                        null,
                        12
                    )
                }
                return Unit
            }
            7 -> {
                val l = first as LayoutModifier3
                val placeable = second as s_2
                val a = o as s_2.a_2

                if (l.rtlAware) {
                    s_2.a_2.i(a, placeable, a.K(l.x), a.K(l.y))
                } else {
                    a.e(placeable, a.K(l.x), a.K(l.y), 0.0f)
                }

                return Unit
            }
            8 -> {
                val l = first as ViewAttachHolder
                val view = second as View
                val viewAttachStateChangeListener = l.insetsListener
                // The listener is set up only while the count is zero, so repeated calls for the
                // same holder register it once. The count still grows on every call.
                if (l.accessCount == 0) {
                    ViewCompatHelper.setInsetsListener(view, viewAttachStateChangeListener)
                    // Insets are requested only for an attached view; a detached view is left to
                    // the attach listener added next.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(viewAttachStateChangeListener)
                    ViewTags.setAnimationCallback(view, viewAttachStateChangeListener)
                }
                l.accessCount++
                return ViewDisposable(l, view)
            }
            9 -> {
                val l = first as com.moloco.sdk.internal.publisher.k_2
                val rewardedAd = second as com.moloco.sdk.internal.publisher.j_2

                l.onRewardedVideoCompleted(createAdInfo(rewardedAd.b))
                return Unit
            }
            10 -> {
                val renderer = first as w0_2
                val l2 = second as z_2?
                val b = o as b_2
                val closeState = renderer.h

                // Each listed value has a branch. h_2.a and e_2.a fall through with no action, and
                // any other value throws UnmatchedBranchException.
                when {
                    b == b_2.g_2.a -> closeState.updateState(null, true)
                    b == b_2.b_3.a -> closeState.updateState(null, true)
                    b == b_2.d_2.a -> closeState.updateState(null, true)
                    b == b_2.i.a -> l2?.a(true)
                    b == b_2.j_2.a -> l2?.b()
                    b == b_2.c_2.a -> l2?.a(false)
                    b == b_2.a_2.a -> l2?.c()
                    b is b_2.f_2 -> l2?.a(b.a)
                    b != b_2.h_2.a && b != b_2.e_2.a -> throw UnmatchedBranchException()
                }
                return Unit
            }
            11 -> {
                val l = first as () -> Unit
                val g = second as m_2?
                val str = o as String
                // l always runs before g, and g may be null.
                l.invoke()
                g?.a(str)
                return Unit
            }
            12 -> {
                val p = first as (a_2.c_2) -> Unit
                val serviceResult = second as y1
                val serviceResult2 = o as a_2.c_2
                // The state is updated before p runs, so the callback already sees the new value.
                serviceResult.setValue(serviceResult2)
                p.invoke(serviceResult2)
                return Unit
            }
            13 -> {
                val l = first as a_2.c_2
                val p2 = second as (a_2.c_2) -> Unit
                val coordinates = o as Coordinates
                val buttonType = l.a
                val left = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a(
                    Offsets.x(CoordinateUtils.positionInRoot(coordinates)).toInt()
                )
                val top = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a(
                    Offsets.y(CoordinateUtils.positionInRoot(coordinates)).toInt()
                )
                val dpSize = a_2.f_2(left, top)

                val size = coordinates.size()
                // The packed size holds width in the high 32 bits and height in the low 32, the
                // same layout as the packed offset.
                val renderedHeight = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a(
                    (0xffffffffL and size).toInt()
                )
                val renderedWidth = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.a(
                    (coordinates.size() shr 32).toInt()
                )

                val dpSize2 = a_2.g_2(renderedWidth, renderedHeight)
                val serviceResult4 = a_2.c_2(buttonType, dpSize, dpSize2)

                val renderedSize = serviceResult4.c
                // Reports only once both rendered dimensions are positive and the result differs
                // from the previous value l by equals, so a zero size or an unchanged value never
                // reaches p2.
                if (renderedSize.b > 0.0f && renderedSize.a > 0.0f && serviceResult4 != l) {
                    p2.invoke(serviceResult4)
                }
                return Unit
            }
            14 -> {
                val l = first as (Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2?) -> Any?
                val vastView = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2?
                val context = o as Context
                return l.invoke(context, vastView) as View
            }
            15 -> {
                val f = first as UpdateCheckWorker
                val completionCallback = second as CompletionCallback
                val info = o as AppUpdateInfo
                AppUtilsKt.log("UpdateCheckWorker: OnSuccessListener : info.updateAvailability() = ${info.updateAvailability()}")
                AppUtilsKt.log("UpdateCheckWorker: OnSuccessListener : is UPDATE_AVAILABLE = ${info.updateAvailability() == 2}")
                // A value of 2 is what the log above labels UPDATE_AVAILABLE. The notification is
                // posted, and completionCallback set, only in that case; otherwise the callback is
                // left unset here.
                if (info.updateAvailability() == 2) {
                    AppUtilsKt.log("UpdateCheckWorker: showNotification ")
                    val string = StringResources.resolve(
                        f.applicationContext,
                        f.applicationContext.getString(R.string.update_notification_content)
                    )
                    val string2 = StringResources.resolve(
                        f.applicationContext,
                        f.applicationContext.getString(R.string.app_name)
                    )

                    val intent = Intent(
                        f.applicationContext,
                        MainActivity::class.java
                    ).putExtra("CHECK_UPDATE", true)
                    // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
                    // Request code 0 is the same on every run.
                    val activity = PendingIntent.getActivity(
                        f.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE
                    )
                    val builder = NotificationCompat.Builder(f.applicationContext, "other").setSmallIcon(
                            R.drawable.ic_notification_location).setContentTitle(
                            string2).setContentText(string).setContentIntent(
                            activity).setAutoCancel(true).setStyle(NotificationCompat.BigTextStyle().bigText(
                            string))

                    // Reusing f.notificationId makes a later notification replace the earlier one
                    // instead of stacking.
                    NotificationManagerCompat.from(f.applicationContext).notify(f.notificationId, builder.build())

                    completionCallback.set(androidx.work.s_2())
                }
                return Unit
            }
            16 -> {
                val navBackStackEntry = first as NavBackStackEntry
                val l = second as NavController
                val navOptions = o as NavOptions
                val animBuilder = e_2(19)
                val anim = AnimBuilder()
                animBuilder.invoke(anim)
                val builder = navOptions.builder
                builder.enterAnim = anim.enter
                builder.exitAnim = anim.exit
                // Pop animations are always reset to -1, whatever AnimBuilder produced for enter
                // and exit.
                builder.popEnterAnim = -1
                builder.popExitAnim = -1
                // Walks the target graph's sequence from e_2(22). Reaching an entry equal to the
                // current destination's parent stops the walk with no pop. Running out of entries
                // sets popUpTo to the last entry of the root graph's sequence, but only when
                // popToStartOnNavigate is on.
                if (navBackStackEntry is NavGraph) {
                    val startDestinationId = SequenceBuilders.generate(navBackStackEntry, e_2(22))
                        .iterator()

                    while (true) {
                        if (!startDestinationId.hasNext()) {
                            if (NavController.popToStartOnNavigate) {
                                val graph = l.state.graph()
                                val navBackStackEntry3 = SequenceOperations.last(
                                    SequenceBuilders.generate(graph, e_2(23))
                                ) as NavBackStackEntry
                                val popUpToBuilder = e_2(20)
                                navOptions.popUpToId = navBackStackEntry3.info.id
                                val popUpTo = PopUpToBuilder()
                                popUpToBuilder.invoke(popUpTo)
                                navOptions.popUpToInclusive = popUpTo.inclusive
                            }
                            break
                        }
                        val next = startDestinationId.next() as NavBackStackEntry
                        val current = l.state.currentDestination()
                        if (next == current?.parent) {
                            break
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val l = first as NavigatorHolder
                val navOptions = second as NavRequestOptions?
                val state = o as NavBackStackEntryState
                val backStackEntryId = state.destination
                val savedState = state.savedState
                var entry: Any? = null
                // Returns null when the saved state has no destination or navigate returns null.
                // It returns the saved state itself when navigate hands back the same destination;
                // otherwise it creates a new entry with the saved arguments.
                if (backStackEntryId != null) {
                    val navBackStackEntry2 = l.navigate(backStackEntryId, savedState.arguments(), navOptions)
                    if (navBackStackEntry2 != null) {
                        entry = if (navBackStackEntry2 == backStackEntryId) {
                            state
                        } else {
                            l.state().createEntry(navBackStackEntry2, navBackStackEntry2.withArguments(savedState.arguments()))
                        }
                    }
                }
                return entry
            }
            18 -> {
                val l = first as List<*>?
                val state = second as LayoutHolder
                val measureScope = o as s_2.a_2
                val placements = InlineContentPlacer.placeablesFor(l, state.layoutInfo)
                if (placements != null) {
                    for (i in 0 until placements.size) {
                        val pair = placements[i] as Pair<*, *>
                        val bab = pair.first as s_2
                        val rab = pair.second as (() -> Any?)?
                        val position = if (rab != null) {
                            (rab.invoke() as PackedOffset).packedValue
                        } else {
                            0L
                        }
                        s_2.a_2.g(measureScope, bab, position)
                    }
                }
                return Unit
            }
            19 -> {
                val l = first as y1?
                val layoutHolder2 = second as LayoutHolder2?
                return ViewHolderBinding(l, layoutHolder2)
            }
            20 -> {
                val d = first as OptionConfig.Range
                val flags = (second as FontHolder).interactionFlags as q3_2
                val layoutData = o as LayoutData
                val d2 = d.item as Holder

                val baseStyle: StyleSpec? = d2.styles()?.style
                // Bits 1, 2 and 4 of h() enable the focused, hovered and pressed styles. Each
                // enabled style is merged onto the one accumulated so far, in the order base,
                // focused, hovered, pressed. A null accumulated style passes the next style
                // through unchanged.
                var focused: StyleSpec? = if ((flags.h() and 1) != 0) d2.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focused = baseStyle.merge(focused)
                }
                var hovered: StyleSpec? = if ((2 and flags.h()) != 0) d2.styles()?.hoveredStyle else null
                if (focused != null) {
                    hovered = focused.merge(hovered)
                }
                var pressed: StyleSpec? = null
                if ((flags.h() and 4) != 0) {
                    pressed = d2.styles()?.pressedStyle
                }
                val finalFont = if (hovered != null) hovered.merge(pressed) else pressed

                // The modifier is rebuilt from base on every call, so repeated invocations replace
                // the previous ZHolder instead of stacking.
                layoutData.modifier = layoutData.base.then(ZHolder(kotlin.jvm.internal.h0_2(), d, finalFont, 1))
                return Unit
            }
            21 -> {
                val l = first as ParamsHolder
                val d = second as OptionConfig.Range
                val valueHolder = o as ValueHolder
                val layoutHolder = l.text
                val layoutState = l.layoutResultState
                val currentValue = (layoutState as s3_2).getValue() as ValueWrapper?
                val currentText = currentValue?.layoutInput?.text
                var zFloatList: FloatList? = null
                // The path is built only when the current layout result was produced for this same
                // text; for any other text the shape and clip stay untouched.
                if (layoutHolder == currentText) {
                    val valueWrapper = (layoutState as s3_2).getValue() as ValueWrapper?
                    if (valueWrapper != null) {
                        val textLayoutResult = valueWrapper.multiParagraph
                        val floatList = ParamsHolder.rangeInLayout(d, valueWrapper)
                        if (floatList != null) {
                            val end = floatList.end
                            val start = floatList.start
                            val zFloatList2 = valueWrapper.getPathForRange(start, end)
                            val rectF = valueWrapper.getBoundingBox(start)
                            // end is treated as exclusive here, so the last character inside the
                            // range sits at end - 1.
                            val last = end - 1
                            val rectF2 = valueWrapper.getBoundingBox(last)
                            // The x offset is the smaller left edge only when the first and last
                            // characters share a line; a range that wraps lines keeps x at 0.0f,
                            // so the path is shifted only vertically.
                            val min3 = if (textLayoutResult.getLineForOffset(start) == textLayoutResult.getLineForOffset(last)) {
                                Math.min(rectF2.left, rectF.left)
                            } else {
                                0.0f
                            }
                            val top = rectF.top
                            // Packs the left edge as the high 32 bits and the top as the low 32
                            // bits of raw float bits. For example, left 8.0f and top 20.0f give
                            // 0x41000000_41A00000, so translating by the negated pair moves the
                            // range path's corner to the origin.
                            val packed = (min3.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 4294967295L)
                            // flipping both sign bits negates the packed x and y
                            zFloatList2.translate(packed xor -9223372034707292160L)
                            zFloatList = zFloatList2
                        }
                    }
                }
                if (zFloatList != null) {
                    valueHolder.setShape(Holder2(zFloatList))
                    valueHolder.setClip(true)
                }
                return Unit
            }
            22 -> {
                val l = first as List<*>?
                val list2 = second as List<*>?
                val measureScope = o as s_2.a_2
                // Fixed offsets in l are placed before the lazily computed ones in list2. Either
                // list may be null and is then skipped.
                if (l != null) {
                    for (i in 0 until l.size) {
                        val pair = l[i] as Pair<*, *>
                        s_2.a_2.g(
                            measureScope,
                            pair.first as s_2,
                            (pair.second as PackedOffset).packedValue
                        )
                    }
                }
                if (list2 != null) {
                    for (i in 0 until list2.size) {
                        val pair = list2[i] as Pair<*, *>
                        val placeable = pair.first as s_2
                        val offsetProvider = pair.second as (() -> Any?)?
                        val position = if (offsetProvider != null) {
                            (offsetProvider.invoke() as PackedOffset).packedValue
                        } else {
                            0L
                        }
                        s_2.a_2.g(measureScope, placeable, position)
                    }
                }

                return Unit
            }
            23 -> {
                val l = first as kotlin.jvm.internal.l0
                val a = second as ArrayList<*>
                val group = o as MemberGroup
                // l.a ends up holding the id of o. Every entry in a with the same id is updated,
                // duplicates included, and fields not listed here keep their old values.
                l.a = group.getID()
                for (group2 in a as Iterable<MemberGroup>) {
                    if (group.getID() == group2.getID()) {
                        group2.setMembersHashMap(group.getMembersHashMap())
                        group2.setMembersIds(group.getMembersIds())
                        group2.setActive(group.isActive())
                        group2.setLastFamilyMembers(group.getLastFamilyMembers())
                        group2.setLastFamilyLoc(group.getLastFamilyLoc())
                        group2.setLastZones(group.getLastZones())
                        group2.setLastUnreadMessage(group.getLastUnreadMessage())
                        group2.setZones(group.getZones())
                    }
                }
                return Unit
            }
            24 -> {
                val l = first as String?
                val s = second as (String) -> Unit
                val code = o as String
                // Locale.ROOT keeps upper-casing independent of the device language.
                val finalCode = kotlin.text.x_2.B(12, Regex("\\s").replace(code, "")).uppercase(Locale.ROOT)
                // The callback fires only for a result of at most 12 characters that differs from
                // l, so resubmitting the current value does nothing.
                if (finalCode.length <= 12 && finalCode != l) {
                    s.invoke(finalCode)
                }
                return Unit
            }
            25 -> {
                val l = first as ComposeView
                val onboardingScanQrInviteFragment = second as OnboardingScanQrInviteFragment
                val url = o as String
                val a = InviteLinkGenerator.linkPrefixes as Iterable<*>
                // A URL matching a known link prefix is handed to analytics and the coroutine,
                // then returns early without calling onScanHandled.
                if (a.any { kotlin.text.StringsKt.C(url, it as String, false) }) {
                    Analytics.handleInviteLink(l.context, url)
                    CoroutineLauncher.launch(
                        LifecycleScopes.of(onboardingScanQrInviteFragment), null,
                        i1_2(onboardingScanQrInviteFragment, null, 17), 3
                    )
                    return Unit
                }
                val parsed = CameraFactory.parseInvite(url)
                if (parsed != null) {
                    val inviteCode = parsed.code
                    // The parsed invite is stored only when it carries a code; onScanHandled runs
                    // whether or not parsing succeeded.
                    if (inviteCode != null) {
                        com.facebook.appevents.h_2.a =
                            InviteData(inviteCode, parsed.label, parsed.groupId.toString())
                    }
                }
                onboardingScanQrInviteFragment.onScanHandled()
                return Unit
            }
            26 -> {
                val l = first as DispatchFunction
                val providerCallback = second as y_2
                val node = o as TraversableNode
                // Always returns true for a data node or provider node; any other node type
                // throws.
                if (node is MenuDataNode) {
                    l.invoke(node.data)
                } else {
                    if (node !is MenuProviderNode) {
                        throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    }
                    providerCallback.invoke(node.data)
                }
                return true
            }
            27 -> {
                val l = first as HttpClient
                val httpResponse = second as HttpResponse?
                val throwable = o as Throwable?
                if (throwable != null) {
                    l.monitor.raise(HttpEvents.responseFailed, httpResponse)
                }
                return Unit
            }
            28 -> {
                val l = first as HeaderBuilder
                val l2 = second as HeaderSource
                val a = o as HeaderTarget
                // The builder's own headers are appended before those from l2, so the target
                // receives them in that order.
                a.appendAll(l)
                a.appendAll(l2.headers())
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28 reaches this branch, so a wrong kind fails here with a
                // ClassCastException.
                val l = first as DiskLruCache
                val editor = second as DiskLruCache.Editor
                val it = o as IOException?
                return DiskLruCache.Editor.a(l, editor, it)
            }
        }
    }

    // the first argument is not kept
    constructor(
        params: ParamsHolder,
        range: OptionConfig.Range,
        fontHolder: FontHolder
    ) : this(20, range, fontHolder)
}
