/*
 * Bundles many unrelated two-argument callbacks into one Function2 class whose invoke switches on
 * the integer a and casts the captured object b to the type that branch needs. The constructors
 * only store the captured object and the branch number, so an instance always runs the same
 * branch. The branches record invalidations from snapshot change sets, forward change sets to a
 * channel, compute alignment offsets, make calls on ad-rendering receivers, and run composable
 * bodies that draw text or a close icon. Others copy HTTP headers, check that a flow emission
 * comes from the right coroutine, and combine two rectangles. Each branch casts p1 and p2 on
 * entry, so an argument of another type throws ClassCastException.
 */
package androidx.compose.runtime

import android.graphics.Bitmap
import android.graphics.RectF
import com.moloco.sdk.internal.MolocoLogger
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.QrCodeSection
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel as PremiumLockerViewModel
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferViewModel
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel as OtherPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel as TwoPlansWithIntroViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.WelcomeBanner
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.WelcomeBannerState
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import v2.t4_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i
import androidx.compose.ui.unit.LayoutDirection

/**
 * One instance stands for one callback: the branch is chosen at construction and cannot change,
 * because both fields are final.
 */
class v_2 : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read by invoke; values 0 to 28 pick a numbered branch and any other value,
     * including negatives, falls through to the rectangle branch.
     */
    @JvmField
    val a: Int

    /**
     * Captured object for the chosen branch; invoke casts it to a different type in each branch,
     * so it must match the type that branch expects.
     */
    @JvmField
    val b: Any?

    constructor(receiver: Any?, caseId: Int) {
        this.a = caseId
        this.b = receiver
    }

    /**
     * Produces the same instance as the two-argument constructor; flags is not stored and has no
     * effect on invoke.
     */
    constructor(receiver: Any?, flags: Int, caseId: Int) {
        this.a = caseId
        this.b = receiver
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Most branches return Unit; branches 3 and 4 return an h5.o_2, branch 27 returns an Int
        // count, and the final branch returns whatever the rect call yields.
        return when (a) {
            0 -> {
                // The Int in p1 is cast but never read; only the type of p2 decides the work done.
                val receiver: g3.k_2 = b as g3.k_2
                p1 as Int

                // These checks are separate ifs, not else-ifs, so a value of several matching
                // types gets every matching action in order.
                if (p2 is l_2) {
                    // The matcher is created once on first use and cached in receiver.h, so later
                    // calls reuse the same object.
                    val matcher = receiver.h
                        ?: q1.e1_2.a().also {
                            receiver.h = it
                        }

                    matcher.j(p2)
                    receiver.f.b(p2)
                }
                if (p2 is RememberObserverHolder) {
                    receiver.e(p2)
                }
                if (p2 is s2_2) {
                    p2.d()
                }
                Unit
            }
            1 -> {
                val receiver: u2_2 = b as u2_2
                val changes: Set<*> = p1 as Set<*>
                p2 as i3.h_2
                var continuation: Any? = null
                // Invalidations are recorded and the continuation taken under receiver.b's lock,
                // so state checks and additions see a consistent view.
                synchronized(receiver.b) {
                    // Changes are only recorded while the state is at Idle or later in the v2_2
                    // order; below that the whole set is ignored and nothing is resumed.
                    if ((receiver.t.value as v2_2) >= v2_2.Idle) {
                        val invalidations = receiver.g
                        if (changes is a3.f_2<*>) {
                            // Walk the set's metadata directly, eight slots per group
                            val scatterSet = changes.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The last metadata word is excluded from the walk; with a one-word
                            // array lastIndex is -1 and the loop is skipped entirely.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Groups whose word fails this mask test are skipped without
                                    // reading any element, saving eight checks per group.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // Yields 8 for every group before the last and 7 for the
                                        // last one: with lastIndex 2, i = 0 gives 8 - ((-2).inv()
                                        // ushr 31) = 8 - 0 = 8, while i = 2 gives 8 - ((0).inv()
                                        // ushr 31) = 8 - 1 = 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A low metadata byte below 128 marks a slot that
                                            // holds an element; other bytes are skipped.
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of group i maps to element index i * 8 + j,
                                                // for example group 1, slot 3 reads elements[11].
                                                val element = elements[(i shl 3) + j]
                                                // Elements of type i3.c0_2 are only recorded when
                                                // e(1) is true; any other element type is always
                                                // recorded.
                                                if (element is i3.c0_2) {
                                                    if (element.e(1)) {
                                                        invalidations.d(element)
                                                    }
                                                } else {
                                                    invalidations.d(element)
                                                }
                                            }
                                            // Shifting by one byte brings the next slot's metadata
                                            // into the low byte for the next test.
                                            slot = slot shr 8
                                        }
                                        // Only the last group gives a count other than 8, so this
                                        // ends the walk after it.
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
                            // Plain sets take the same rule as the metadata walk: i3.c0_2 elements
                            // need e(1), everything else is recorded.
                            for (element in changes) {
                                if (element is i3.c0_2 && !element.e(1)) {
                                    continue
                                }
                                invalidations.d(element)
                            }
                        }
                        // z() is called only when changes were accepted; its result is kept and
                        // resumed after the lock is released, so whatever the resume triggers does
                        // not run while holding receiver.b.
                        continuation = receiver.z()
                    }
                }
                if (continuation != null) {
                    (continuation as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            2 -> {
                val receiver = b as Channel<Any?>
                val changes: Set<*> = p1 as Set<*>
                p2 as i3.h_2

                // The whole set is sent at most once: the first qualifying element triggers
                // trySend and returns immediately.
                if (changes is a3.f_2<*>) {
                    // Walk the set's metadata directly, eight slots per group
                    val scatterSet = changes.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // An element qualifies if it is not an i3.c0_2, or if it
                                        // is one and e(4) returns true.
                                        if (element !is i3.c0_2 || element.e(4)) {
                                            receiver.trySend(changes)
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
                    // Reached only when no element qualified, so nothing is sent for this set.
                    return Unit
                }
                // Same qualifying rule for sets without scatter metadata; an empty set sends
                // nothing.
                if (changes.any { element ->
                        if (element is i3.c0_2) element.e(4)
                        else true
                    }) {
                    receiver.trySend(changes)
                }
                Unit
            }
            3 -> {
                val alignment = b as k3.f_2
                val size = p1 as h5.r_2
                p2 as LayoutDirection
                // The low 32 bits of size.a are used as the height; the high half is ignored.
                val height = (size.a and 0xffffffffL).toInt()
                // x stays 0; only the vertical offset is computed
                val packed = (0L shl 32) or ((alignment as k3.i.b_2).a(0, height).toLong() and 0xffffffffL)
                h5.o_2(packed)
            }
            4 -> {
                val alignment = b as k3.g_2
                val size = p1 as h5.r_2
                val direction = p2 as LayoutDirection
                // Unlike branch 3, the whole packed size and the layout direction are passed to
                // the alignment, so horizontal placement can depend on direction.
                h5.o_2(alignment.a(0L, size.a, direction))
            }
            5 -> {
                (b as bt.r_2).d(p1 as String, p2 as List<String>)
                Unit
            }
            6 -> {
                val receiver: com.moloco.sdk.internal.error.crash.m_2 = b as com.moloco.sdk.internal.error.crash.m_2
                val timestamp: Long = p1 as Long
                val eventId: String = p2 as String
                // The call is made only when qh.e_2.d(receiver.f) returns false, passing the
                // timestamp and event id with 0L and the KEEP constant.
                if (!qh.e_2.d(receiver.f)) {
                    (receiver.d as com.moloco.sdk.internal.error.crash.delivery.e_2).b(
                        timestamp,
                        eventId,
                        0L,
                        androidx.work.h_2.KEEP
                    )
                }
                Unit
            }
            7 -> {
                val receiver: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f_2 = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f_2
                val local: qs.y0_2 = p1 as qs.y0_2
                p2 as ts.d_2

                // Only logs; the receiver and p2 are cast but not used, and local.b is printed as
                // the attempt number.
                MolocoLogger.info("ChunkedMediaDownloader", "Retry attempt #${local.b} for ${local.a.a}")
                Unit
            }
            8 -> {
                val receiver: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2 = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
                val local: qs.y0_2 = p1 as qs.y0_2
                p2 as ts.d_2

                // Same logging as branch 7 under a different tag.
                MolocoLogger.info("LegacyMediaDownloader", "Retry attempt #${local.b} for ${local.a.a}")
                Unit
            }
            9 -> {
                val scope = b as ProducerScope<*>
                (scope as SendChannel<Any?>)
                    .trySend(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2.c_2(
                            p1 as File,
                            p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2.d_3
                        )
                    )
                Unit
            }
            10 -> {
                val receiver: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2 = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2
                val offset: q3.e_2 = p1 as q3.e_2
                p2 as q3.e_2

                // offset.a is converted by b_2.b and the result overwrites the companion's i
                // field; p2 is cast but not read.
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.b_2.b(
                    offset.a
                )
                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2).i = position
                Unit
            }
            11 -> {
                val receiver: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h0_2 = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h0_2
                val firstUiTap: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.f_2 = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.f_2
                p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.f_2

                val companion = receiver.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2
                // The tap value is stored on the companion before the click decision, so it is set
                // even when no click action runs.
                companion.i = firstUiTap
                val background = receiver.d
                // Click handling runs only for a b_2 background; then receiver.b is preferred and
                // companion.f is the fallback when it is null.
                if (background is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.b_2) {
                    val onClick = receiver.b

                    if (onClick != null) onClick.invoke() else companion.f(firstUiTap)
                }
                Unit
            }
            12 -> {
                val receiver: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2 = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2
                val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2
                val buttonType = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2.a_3

                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).i(button)
                receiver.h(buttonType)
                Unit
            }
            13 -> {
                val receiver: s2.z0_2 = b as s2.z0_2
                val composer = p1 as q_2
                (p2 as Int)

                h2.m0_2.d(
                    receiver,
                    composer,
                    d0_2.w(1)
                )
                Unit
            }
            14 -> {
                val receiver: h2.q1_2 = b as h2.q1_2
                val text = p1 as e4.y_2
                val offset = p2 as q3.e_2

                // The text in p1 is unused; only offset.a reaches receiver.d.
                receiver.d(offset.a)
                Unit
            }
            15 -> {
                val receiver: h2.p2_2 = b as h2.p2_2
                val composer = p1 as q_2
                (p2 as Int)

                receiver.a(d0_2.w(1), composer)
                Unit
            }
            16 -> {
                val receiver: c.m_2 = b as c.m_2
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2

                // The body runs only when S returns true, otherwise V is called; for example
                // changed = 2 gives S(0, false) and changed = 3 gives S(1, true).
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    // Remember a reference to dismiss() for as long as the receiver is unchanged
                    val receiverChanged = composerImpl.h(receiver)
                    var onDismiss = composerImpl.N()
                    // A new a0_2 reference to dismiss is built and stored via n0 when h reports a
                    // change for receiver or N yields the p_2.a sentinel; otherwise the stored
                    // value is reused.
                    if (receiverChanged || onDismiss === p_2.a) {
                        val reference = androidx.room.a0_2(0, receiver, c.m_2::class.java, "dismiss", "dismiss()V", 0, 7)
                        composerImpl.n0(reference)
                        onDismiss = reference
                    }
                    // The stored reference is cast to both KFunction and Function0, so whatever N
                    // returned must support both.
                    hp.i.d((onDismiss as KFunction<*>) as Function0<Unit>, composerImpl, 0)
                } else {
                    composerImpl.V()
                }
                Unit
            }
            17 -> {
                val receiver = b as i3.w_2
                val changes = p1 as Set<*>
                p2 as i3.h_2
                // pendingChanges holds null, a single set, or a list of sets, and is updated only
                // by compare-and-set so concurrent callers never lose a change set.
                val pendingChanges = receiver.b
                while (true) {
                    val old = pendingChanges.get()
                    // Merging example: null with A gives A; then B gives [A, B]; then C gives [C,
                    // A, B], since later sets are placed before an existing list.
                    val new: Collection<*> = when (old) {
                        null -> changes
                        is Set<*> -> listOf(old, changes)
                        is List<*> -> listOf(changes) + old
                        else -> error("Unexpected notification")
                    }
                    // The compare-and-set is retried while the stored value is still old; if
                    // another thread replaced it, the outer loop rebuilds new from the fresh
                    // value.
                    do {
                        if (pendingChanges.compareAndSet(old, new)) {
                            // After a successful swap, receiver.a is invoked with a new b_2 only
                            // when receiver.c() returns true.
                            if (receiver.c()) {
                                receiver.a.invoke(com.unity3d.ads.core.data.datasource.b_2(receiver, 26))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === old)
                }
            }
            18 -> {
                val bitmap = b as Bitmap
                val composer = p1 as q_2
                (p2 as Int)

                QrCodeSection(bitmap, composer, d0_2.w(1))
                Unit
            }
            19 -> {
                val receiver: gs.m_2 = b as gs.m_2
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // Same S/V gate as branch 16; the text shown depends on receiver.b.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    t4_2.b(
                        if (receiver.b) "Restart recording" else "Start recording",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        0,
                        0,
                        262142
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            20 -> {
                val receiver: gs.e_2 = b as gs.e_2
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    // Same gate; the text comes from receiver.a and all other arguments to t4_2.b
                    // are the fixed values below.
                    t4_2.b(
                        receiver.a,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        0,
                        0,
                        262142
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            21 -> {
                val receiver: os.c_2 = b as os.c_2
                val key: String = p1 as String
                val values: List<String> = p2 as List<String>

                // skip ignored headers
                if ("Content-Length" == key || "Content-Type" == key) {
                    return Unit
                }

                // handle multivalued headers
                if (ns.o_2.a.contains(key)) {
                    for (value in values) {
                        receiver.invoke(key, value)
                    }
                } else {
                    val separator = if ("Cookie" == key) "; " else ","

                    // regular singular header
                    receiver.invoke(
                        key,
                        values.joinToString(separator)
                    )
                }
                Unit
            }
            22 -> {
                val receiver: PremiumLockerViewModel.UiState = b as PremiumLockerViewModel.UiState
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // Draws the ic_close_paywall drawable resolved through q4.b_2.a, tinted with
                // receiver.closeColor, or vr.a_2.t when closeColor is null.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    d0.d_2.c(
                        q4.b_2.a(R.drawable.ic_close_paywall, composerImpl, 6),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        r3.a0_2.a_2.a(r3.a0_2.b, receiver.closeColor?.a ?: vr.a_2.t),
                        composerImpl,
                        48,
                        60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            23 -> {
                val receiver: OfferViewModel.UiState = b as OfferViewModel.UiState
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // Same close icon as branch 22, with the same vr.a_2.t fallback colour.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    d0.d_2.c(
                        q4.b_2.a(R.drawable.ic_close_paywall, composerImpl, 6),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        r3.a0_2.a_2.a(r3.a0_2.b, receiver.closeColor?.a ?: vr.a_2.t),
                        composerImpl,
                        48,
                        60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            24 -> {
                val receiver: OtherPaywallViewModel.State.Paywall = b as OtherPaywallViewModel.State.Paywall
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // Same close icon, but the fallback colour when closeColor is null is vr.a_2.v.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    d0.d_2.c(
                        q4.b_2.a(R.drawable.ic_close_paywall, composerImpl, 6),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        r3.a0_2.a_2.a(r3.a0_2.b, receiver.closeColor?.a ?: vr.a_2.v),
                        composerImpl,
                        48,
                        60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            25 -> {
                val receiver: WelcomeBannerState = b as WelcomeBannerState
                val composer = p1 as q_2
                (p2 as Int)

                WelcomeBanner(
                    receiver,
                    composer,
                    d0_2.w(1)
                )
                Unit
            }
            26 -> {
                val receiver: TwoPlansWithIntroViewModel.State.Paywall = b as TwoPlansWithIntroViewModel.State.Paywall
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // Same as branch 24, including the vr.a_2.v fallback.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    d0.d_2.c(
                        q4.b_2.a(R.drawable.ic_close_paywall, composerImpl, 6),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        r3.a0_2.a_2.a(r3.a0_2.b, receiver.closeColor?.a ?: vr.a_2.v),
                        composerImpl,
                        48,
                        60
                    )
                } else {
                    composerImpl.V()
                }
                Unit
            }
            27 -> {
                val receiver: sv.x_2 = b as sv.x_2
                val count: Int = p1 as Int
                // Works as a fold step over a coroutine context: count is the running total and
                // the return value becomes the next count.
                val element: CoroutineContext.Element = p2 as CoroutineContext.Element
                val key = element.key
                // receiver.b is looked up by the element's key, so only elements sharing a key are
                // compared.
                val expected: CoroutineContext.Element? = receiver.b[key]

                // The emitting job must be the collector's job or run inside it
                if (key === Job) {
                    val expectedJob = expected as Job?
                    var job = element as Job?

                    while (job != null) {
                        // The walk climbs parents only through tv.s_2 jobs; it stops at the
                        // expected job or at the first job of any other type.
                        if (job === expectedJob || job !is tv.s_2) break

                        // The parent comes from ov.n1_2.b read on the job; a null result ends the
                        // loop with job null.
                        job = (ov.n1_2.b.get(job) as ov.o_2?)?.parent
                    }
                    // Throws IllegalStateException unless the walk reached the expected job; for
                    // example, a tv.s_2 job whose parent is the expected job passes after one
                    // step.
                    check(job === expectedJob) {
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $job, expected child of $expectedJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // Adds 1 only when an expected job exists, so two null jobs pass the check
                    // without raising the count.
                    count + if (expectedJob !== null) 1 else 0
                } else {
                    if (element !== expected) {
                        // A mismatching element returns Int.MIN_VALUE, which marks the fold result
                        // as mismatched instead of adding to the count.
                        Int.MIN_VALUE
                    } else {
                        // A matching element adds one, for example count 2 becomes 3.
                        count + 1
                    }
                }
            }
            28 -> {
                val receiver: t1.k0_2 = b as t1.k0_2
                val composer = p1 as q_2
                (p2 as Int)

                receiver.a(d0_2.w(1), composer)
                Unit
            }
            else -> {
                val receiver: s3.g_2 = b as s3.g_2
                val rect = p1 as RectF
                val otherRect = p2 as RectF
                // Both RectF values are wrapped through r3.g1_2.w before the operation.
                val rectApi = r3.g1_2.w(rect)
                val otherRectApi = r3.g1_2.w(otherRect)

                // When receiver.a equals 16, g is called on the first rect with the second; any
                // other value calls a on the second rect with b() of the first.
                when (receiver.a) {
                    16 -> {
                        rectApi.g(otherRectApi)
                    }
                    else -> {
                        otherRectApi.a(rectApi.b())
                    }
                }
            }
        }
    }
}
