/*
 * Runs one of many unrelated callbacks through a single two-argument function shape, picked by an
 * integer kind fixed at construction, so that one class can take the place of many small lambdas.
 * Each branch casts target, p1 and p2 to the types that branch expects and then acts on the
 * target. The branches cover packed layout alignment, composition and snapshot change bookkeeping,
 * header merging, retry logging, ad tap and button handling, close-icon drawing on paywall
 * screens, a flow context check, rectangle tests and scroll requests. Kinds 0 and 1 return packed
 * results, 19 returns an Int, 25 a Boolean and 27 true; all other branches return Unit. The
 * binding itself holds only its two immutable values, so every change of state happens on the
 * target objects.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.ChunkedMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.LegacyMediaDownloader
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.QrCodeImage
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PaywallViewModel
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferViewModel
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallComponents
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.WelcomeLogoState
import app.theme.AppColors
import app.tasks2.renderTaskScreen
import app.tasks2.TaskProgressReporter
import app.tasks2.TaskRowRenderer
import app.scroll.ScrollBlock
import app.scroll.ScrollController
import app.composition.CompositionTracker
import app.layout.LayoutScope
import app.layout.PackedConstraints
import app.layout.PackedResult
import app.alignment.AlignmentBias
import app.alignment.AlignmentCombiner
import app.alignment.VerticalAligner
import app.scatter.ScopeSetFactory
import app.collections.WrappedSet
import app.snapshots.ObservedValue
import app.snapshots.ObserverSetUpdater
import app.coroutines.Awaiter
import app.coroutines.ChildHandleRegistry
import app.coroutines.ParentLink
import app.coroutines.WorkHandle
import app.coroutines.WorkKey
import app.flow.FlowCollectorGuard
import app.scopes.NestedScope
import app.channels.ChannelScope
import app.channels.ObservedSetHandler
import app.channels.SetSink
import app.channels.StreamSink
import app.requests.MultiValueHeaders
import app.http.KeyedValuesHolder
import app.headers.HeaderCollector
import app.retry.RetryEvent
import app.images.IconImages
import app.resources.PainterResources
import app.graphics.ColorFilterHelpers
import app.graphics.toComposeRect
import app.geometry.RegionValue
import app.settings.SettingsRenderer
import app.routes.RouteRenderer
import app.rects.RectMatcher
import app.checks.StateChecks
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Holds the receiver object a branch acts on and the kind that selects the branch; both are read
 * on every invoke and never reassigned, so one instance always runs the same branch.
 */
class LambdaBinding(
    val target: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // The middle argument is not used.
    constructor(target: Any?, ignored: Int, kind: Int) : this(target, kind)

    /**
     * Picks the branch from kind, casts the stored target and both arguments as that branch needs,
     * and returns the branch's value; any kind outside 0 to 27 falls through to the QR bitmap
     * branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val aligner = target as VerticalAligner
                val size = p1 as PackedConstraints
                // Only the low 32 bits of the packed constraints are read: for packed
                // 0x0000006400000096 the value named height is 0x96, or 150.
                val height = (size.packed and 0xffffffffL).toInt()
                // The resolved offset goes into the low 32 bits and the high half is zero, so a
                // resolve result of 40 packs to 0x28; the 0xffffffff mask keeps a negative offset
                // from spreading sign bits into the high half.
                val packed = (0L shl 32) or ((aligner as AlignmentBias.Resolver).resolve(0, height).toLong() and 0xffffffffL)
                PackedResult(packed)
            }
            1 -> {
                val combiner = target as AlignmentCombiner
                val size = p1 as PackedConstraints
                val layoutScope = p2 as LayoutScope
                // Passes 0 as the first offset, plus the full packed constraints and the layout
                // scope, straight to the combiner and wraps its packed answer.
                PackedResult(combiner.align(0L, size.packed, layoutScope))
            }
            2 -> {
                val tracker = target as CompositionTracker
                // The three type checks below are separate ifs, so one p2 matching several types
                // gets every matching action.
                if (p2 is androidx.compose.runtime.l_2) {
                    var scopes = tracker.scopes
                    // The scope set is created only on the first matching value and stored back on
                    // the tracker, so later calls reuse it.
                    if (scopes == null) {
                        scopes = ScopeSetFactory.create()
                        tracker.scopes = scopes
                    }
                    scopes.insert(p2)
                    tracker.observers.push(p2)
                }
                if (p2 is androidx.compose.runtime.h3_2) {
                    tracker.release(p2)
                }
                if (p2 is androidx.compose.runtime.u2_2) {
                    p2.d()
                }
                Unit
            }
            3 -> {
                val recomposer = target as androidx.compose.runtime.x2_2
                val changed = p1 as Set<*>
                var awaiter: Any? = null
                // The state check and the additions to the invalidation collection share one
                // synchronized block so they see a consistent view; the awaiter is only captured
                // here.
                synchronized(recomposer.b) {
                    // Changes are recorded only when the state compares at or above Idle in the
                    // enum's order; otherwise the set is ignored and y() is not called.
                    if ((recomposer.t.value as androidx.compose.runtime.y2_2) >= androidx.compose.runtime.y2_2.Idle) {
                        val invalidations = recomposer.g
                        // A WrappedSet is scanned through its backing slot arrays directly rather
                        // than through an iterator.
                        if (changed is WrappedSet) {
                            val slots = (changed as WrappedSet).backing
                            val elements = slots.elements
                            val metadata = slots.metadata
                            // lastIndex is metadata.size - 2, the index of the last group the scan
                            // visits; when it is negative the scan is skipped entirely.
                            val lastIndex = metadata.size - 2
                            // Each metadata word describes a group of eight slots; a byte below 0x80 marks an occupied slot.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A group is skipped only when every byte has its top bit set
                                    // and its lowest bit clear, so no slot in it is occupied; a
                                    // single byte below 0x80 makes the result differ from the
                                    // mask.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 for each group before lastIndex and 7 for the
                                        // last: with lastIndex 3, i = 1 gives 8 - (~(-2) ushr 31)
                                        // = 8, and i = 3 gives 8 - (~0 ushr 31) = 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of group i maps to element i * 8 + j, so
                                                // slot 5 of group 2 is elements[21].
                                                val element = elements[(i shl 3) + j]
                                                // An ObservedValue is added only when isReadIn(1)
                                                // holds for it; any other element is always added.
                                                if (element is ObservedValue) {
                                                    if (element.isReadIn(1)) {
                                                        invalidations.add(element)
                                                    }
                                                } else {
                                                    invalidations.add(element)
                                                }
                                            }
                                            // Shifting right by 8 moves the next slot's byte into
                                            // the low position for the next j.
                                            slot = slot shr 8
                                        }
                                        // A count below 8 occurs only on the last group, so the
                                        // scan ends there.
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
                        } else {
                            // Other Set types go through ordinary iteration with the same filter
                            // as the slot scan.
                            for (element in changed) {
                                if (element is ObservedValue && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        awaiter = recomposer.y()
                    }
                }
                // The resume happens after the synchronized block ends, so code resumed by it does
                // not run while the lock is held; a null result means nothing is resumed.
                if (awaiter != null) {
                    (awaiter as Awaiter).resume(Unit)
                }
                Unit
            }
            4 -> {
                val sink: SetSink = target as ObservedSetHandler
                val changed = p1 as Set<*>
                // Unlike kind 3, one qualifying element is enough: the whole set is offered once
                // and the branch returns at once, so a set with ten qualifying values still yields
                // a single offer.
                if (changed is WrappedSet) {
                    val slots = (changed as WrappedSet).backing
                    val elements = slots.elements
                    val metadata = slots.metadata
                    val lastIndex = metadata.size - 2
                    // Each metadata word describes a group of eight slots; a byte below 0x80 marks an occupied slot.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // An element that is not an ObservedValue qualifies
                                        // without a further check; an ObservedValue qualifies only
                                        // if isReadIn(4) holds.
                                        if (element !is ObservedValue) {
                                            sink.offer(changed)
                                            return Unit
                                        }
                                        if (element.isReadIn(4)) {
                                            sink.offer(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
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
                    // Reaching here means no element qualified, so nothing is offered.
                    return Unit
                }
                // Other Set types use the same rule, and any stops at the first qualifying
                // element.
                if (changed.any { it !is ObservedValue || it.isReadIn(4) }) {
                    sink.offer(changed)
                }
                Unit
            }
            5 -> {
                val appendValue = target as (String, String) -> Unit
                val key = p1 as String
                val values = p2 as List<String>
                // Content-Length and Content-Type are dropped without any call to appendValue.
                if ("Content-Length" == key) {
                    Unit
                } else if ("Content-Type" == key) {
                    Unit
                } else {
                    // Names listed in MultiValueHeaders.names get one appendValue call per value,
                    // so ["a", "b"] makes two calls.
                    if (MultiValueHeaders.names.contains(key)) {
                        for (value in values) {
                            appendValue(key, value)
                        }
                    } else {
                        // Every other name is merged into one call: Accept with ["a", "b"] gives
                        // "a,b", Cookie with ["x=1", "y=2"] gives "x=1; y=2", and an empty list
                        // gives an empty string.
                        val separator = if ("Cookie" == key) "; " else ","
                        appendValue(key, values.joinToString(separator))
                    }
                    Unit
                }
            }
            6 -> {
                val service = target as com.moloco.sdk.internal.error.crash.m_2
                val timestamp = p1 as Long
                val eventId = p2 as String
                // Nothing is scheduled while StateChecks.isBlocked reports the service's f value
                // as blocked.
                if (!StateChecks.isBlocked(service.f)) {
                    val delivery = service.d as com.moloco.sdk.internal.error.crash.delivery.e_2
                    // The timestamp and event id pass through unchanged, with 0 as the third
                    // argument and the KEEP value as the last.
                    delivery.b(timestamp, eventId, 0L, androidx.work.h_2.KEEP)
                }
                Unit
            }
            7 -> {
                val event = p1 as RetryEvent
                // The cast only checks the target's type; the branch logs and uses nothing else
                // from the target.
                target as ChunkedMediaDownloader
                // Logs the attempt number and request URL, for example "Retry attempt #2 for "
                // followed by the URL.
                MolocoLogger.info(
                    "ChunkedMediaDownloader",
                    "Retry attempt #" + event.attempt + " for " + event.request.url
                )
                Unit
            }
            8 -> {
                val event = p1 as RetryEvent
                // Same as kind 7, but tagged with the legacy downloader's name.
                target as LegacyMediaDownloader
                MolocoLogger.info(
                    "LegacyMediaDownloader",
                    "Retry attempt #" + event.attempt + " for " + event.request.url
                )
                Unit
            }
            9 -> {
                val buffer = target as StreamSink
                val mediaFile = p1 as File
                val progress = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2.d_3
                // Bundles the file and its progress value into one event so the channel receives
                // both together.
                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2.c_2(mediaFile, progress)
                (buffer as ChannelScope).offer(event)
                Unit
            }
            10 -> {
                val complianceController = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.l_2
                val offset = p1 as RegionValue
                // The packed RegionValue is converted with b_2.b, and the result replaces whatever
                // the controller's i field held before.
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(offset.packed)
                (complianceController as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e_2).i = position
                Unit
            }
            11 -> {
                val handler = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0_2
                val firstTap = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.f_2
                val complianceController = handler.a
                (complianceController as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e_2).i = firstTap
                // Click handling runs only when handler.d is a b_2; otherwise the tap is only
                // stored.
                if (handler.d is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.b_2) {
                    val onClick = handler.b
                    // A non-null b takes precedence, and f on the controller gets the tap only
                    // when b is null.
                    if (onClick != null) {
                        onClick.invoke()
                    } else {
                        (complianceController as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e_2)
                            .f(firstTap)
                    }
                }
                Unit
            }
            12 -> {
                val handler = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2
                val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2
                val buttonType = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2.a_3
                val tracker = handler as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
                // i receives the button before h receives its type, both on the object cast from
                // target.
                tracker.i(button)
                tracker.h(buttonType)
                Unit
            }
            13 -> {
                val state = target as PaywallViewModel.UiState
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                // Draws only when S returns true for the lowest bit of changed and for whether its
                // low two bits differ from 2: changed = 2 passes false as the second argument,
                // changed = 3 passes true.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val factory = ColorFilterHelpers.factory
                    val closeColor = state.closeColor
                    // A null closeColor falls back to AppColors.closeIconDefault; kinds 20 and 22
                    // fall back to AppColors.gray instead.
                    val filter = ColorFilterHelpers.Factory.tint(factory, closeColor?.value ?: AppColors.closeIconDefault)
                    IconImages.draw(
                        PainterResources.load(R.drawable.ic_close_paywall, composerImpl, 6), null,
                        null, null, null, 0.0f, filter, composerImpl, 48, 60
                    )
                } else {
                    // When S returns false, V is called and nothing is drawn.
                    composerImpl.V()
                }
                Unit
            }
            14 -> {
                val renderer = target as SettingsRenderer
                val composer = p1 as Composer
                // p2 is ignored, and updateChangedFlags(1) is passed as the changed mask; kinds
                // 16, 21 and 26 and the final branch do the same.
                renderTaskScreen(renderer, composer, updateChangedFlags(1))
                Unit
            }
            15 -> {
                val reporter = target as TaskProgressReporter
                // p1 is ignored, and only the packed value of p2 reaches the reporter.
                reporter.onProgress((p2 as RegionValue).packed)
                Unit
            }
            16 -> {
                val renderer = target as TaskRowRenderer
                val composer = p1 as Composer
                // The flags come first and the composer second here, the reverse of the
                // renderTaskScreen call in kind 14.
                renderer.render(updateChangedFlags(1), composer)
                Unit
            }
            17 -> {
                val updater = target as ObserverSetUpdater
                val changed = p1 as Set<*>
                // pendingChanges is shared and updated without a lock, so the loop below retries
                // until its compare-and-set succeeds.
                val pending = updater.pendingChanges
                while (true) {
                    val old = pending.get()
                    // The stored value grows from null to a single set to a list of sets: with A
                    // pending, B makes [A, B], and a later C makes [A, B, C].
                    val next: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> old + listOf(changed)
                        else -> androidx.compose.runtime.a0_2.d("Unexpected notification")
                    }
                    do {
                        // Only a successful compare-and-set goes on to check drainChanges and
                        // return, so each call adds its set once.
                        if (pending.compareAndSet(old, next)) {
                            if (updater.drainChanges()) {
                                // The executor receives a c_2 built from the updater and 23 only
                                // when drainChanges returns true.
                                updater.onChangedExecutor.invoke(
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2(updater, 23)
                                )
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            18 -> {
                val state = target as OfferViewModel.UiState
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val factory = ColorFilterHelpers.factory
                    val closeColor = state.closeColor
                    val filter = ColorFilterHelpers.Factory.tint(factory, closeColor?.value ?: AppColors.closeIconDefault)
                    IconImages.draw(
                        PainterResources.load(R.drawable.ic_close_paywall, composerImpl, 6), null,
                        null, null, null, 0.0f, filter, composerImpl, 48, 60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            19 -> {
                val guard = target as FlowCollectorGuard
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // Looks up the element with the same key in the collector's own context to compare
                // against.
                val collectElement = guard.collectContext[key]
                // Elements under WorkKey are compared by ancestry; all other keys are compared by
                // identity.
                if (key === WorkKey.key) {
                    val expected = collectElement as WorkHandle?
                    var candidate = element as WorkHandle?
                    var found: WorkHandle? = null
                    // Walks up from the emitting element through NestedScope parents until it
                    // reaches expected or an element that is not a NestedScope; a missing parent
                    // link ends the walk with null.
                    while (candidate != null) {
                        if (candidate === expected || candidate !is NestedScope) {
                            found = candidate
                            break
                        }
                        val parentLink = ChildHandleRegistry.parentHandle.get(candidate) as ParentLink?
                        if (parentLink != null) {
                            candidate = parentLink.parent
                            continue
                        }
                        candidate = null
                    }
                    // Arriving at any handle other than expected means the emission came from
                    // outside the collecting coroutine, so the branch throws.
                    if (found !== expected) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + found + ", expected child of " + expected
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The key adds to the count only when the collect context has a handle for it.
                    if (expected != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch on any other key sets count to Int.MIN_VALUE, so if this runs as
                    // a fold step the total stays negative; two later matches leave it at
                    // MIN_VALUE + 2.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                // For example, an emit context with a job nested under the collector's job and the
                // same dispatcher yields 2, while a different dispatcher yields a negative result.
                count
            }
            20 -> {
                val state = target as OtherRealMapPaywallViewModel.State.Paywall
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val factory = ColorFilterHelpers.factory
                    val closeColor = state.closeColor
                    val filter = ColorFilterHelpers.Factory.tint(factory, closeColor?.value ?: AppColors.gray)
                    IconImages.draw(
                        PainterResources.load(R.drawable.ic_close_paywall, composerImpl, 6), null,
                        null, null, null, 0.0f, filter, composerImpl, 48, 60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            21 -> {
                val logoState = target as WelcomeLogoState
                val composer = p1 as Composer
                PaywallComponents.welcomeLogo(logoState, composer, updateChangedFlags(1))
                Unit
            }
            22 -> {
                val state = target as TwoOtherPlansPaywallViewModel.State.Paywall
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val factory = ColorFilterHelpers.factory
                    val closeColor = state.closeColor
                    val filter = ColorFilterHelpers.Factory.tint(factory, closeColor?.value ?: AppColors.gray)
                    IconImages.draw(
                        PainterResources.load(R.drawable.ic_close_paywall, composerImpl, 6), null,
                        null, null, null, 0.0f, filter, composerImpl, 48, 60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            23 -> {
                val holder = target as KeyedValuesHolder
                val key = p1 as String
                val values = p2 as List<String>
                // Adds every value under the key to the holder's entries; unlike kind 5, no name
                // is dropped and no values are joined.
                holder.entries.appendAll(key, values)
                Unit
            }
            24 -> {
                val builder = target as HeaderCollector
                val name = p1 as String
                val values = p2 as List<String>
                // Same as kind 23, but the values go straight to the collector.
                builder.appendAll(name, values)
                Unit
            }
            25 -> {
                val matcher = target as RectMatcher
                // Both RectF values are converted to Compose rects before they are compared.
                val rect = toComposeRect(p1 as RectF)
                val rect2 = toComposeRect(p2 as RectF)
                // Mode 4 tests whether the rects overlap; any other mode tests whether p2's rect
                // contains p1's center, so p1 (0,0,10,10) with center (5,5) matches p2 (4,4,6,6)
                // but not (6,6,8,8).
                when (matcher.mode) {
                    4 -> rect.overlaps(rect2)
                    else -> rect2.contains(rect.center())
                }
            }
            26 -> {
                val renderer = target as RouteRenderer
                val composer = p1 as Composer
                // Same pattern as kind 16: p2 is ignored in favor of updateChangedFlags(1).
                renderer.render(updateChangedFlags(1), composer)
                Unit
            }
            27 -> {
                val controller = target as ScrollController
                val x = p1 as Float
                val y = p2 as Float
                // Passes x the controller's coroutine scope, a null second argument, a ScrollBlock
                // carrying the controller and both offsets, and 3.
                com.facebook.appevents.g_2.x(controller.coroutineScope, null, ScrollBlock(controller, x, y, null), 3)
                // Returns true whatever x does with the block.
                true
            }
            else -> {
                // Every kind not matched above lands here: target is cast to a Bitmap and rendered
                // as the QR image with updateChangedFlags(1).
                val bitmap = target as Bitmap
                val composer = p1 as Composer
                QrCodeImage.render(bitmap, composer, updateChangedFlags(1))
                Unit
            }
        }
    }
}
