/*
 * Bundles many small deferred actions into one Function0 class: each instance holds an integer tag
 * a and two operands b and c, and invoke switches on the tag, casts the operands and runs one
 * action. The actions include composition slot-table lookups, snapshot-state updates, view
 * listener cleanup, ad markup aggregation, navigation entry cleanup, link opening, regex matching
 * and URL path extraction. Each call reads only its own b and c, so a tag paired with operands of
 * the wrong type fails with a ClassCastException only when invoke runs. Tags 0 through 28 have
 * their own branches, and every other value reaches the final HTTP/2 branch. The two secondary
 * constructors fix tags 15 and 19 for their callers.
 */
package androidx.compose.runtime

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.Fragment

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerContract
import com.brilabex.garvivo.android.ui.premium.other.PremiumOptionsContract
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.di.UnityAdsModule

import java.util.ArrayList

import kotlin.collections.CollectionsKt
import kotlin.text.Regex

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Each instance is one action chosen by a, with b and c as its operands; nothing checks the
 * operand types when an instance is built, so a mismatch shows up only inside invoke.
 */
@Suppress("UNCHECKED_CAST")
class s_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function0<Any?> {

    /**
     * Builds the tag-15 action, keeping only state and fragment as operands so invoke can later
     * walk that state's entries for that fragment.
     */
    constructor(
        entry: c8.s_2,
        state: c8.v_2.b_2,
        navigator: androidx.navigation.fragment.b_2,
        fragment: Fragment
    ) : this(
        15,
        state,
        fragment
    )

    /**
     * Builds the tag-19 action from the link b and the handler context, which invoke uses to
     * notify a listener or open the link.
     */
    constructor(target: f2.q2_2, b: s4.c_2.c_3, context: i4.u0_2) : this(
        19,
        b,
        context
    )

    /**
     * Branches run only for their side effect yield Unit; others, such as 7, 9, 18, 21, 24, 27 and
     * 28, return a value the caller is expected to use.
     */
    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val composer = b as u_2
                val reference = c as v1_2
                composer.D(reference.a, reference.g, reference.b)
                Unit
            }

            1 -> {
                val set: q1.f1_2 = b as q1.s0_2
                val observer = c as q0_2
                val elements = set.b
                val metadata = set.a
                // Each metadata word covers eight slots, so the element for word i and byte j sits
                // at i * 8 + j; the scan ends at word metadata.size - 2.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Words without any occupied slot are skipped
                        if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Before the final word the inverted difference is non-negative, so
                            // the shift gives 0 and count is 8; at i == lastIndex the inverse of 0
                            // is -1, the shift gives 1 and count is 7. Example: lastIndex 3, i 1
                            // gives (1 - 3).inv() = 1, then 0, then count 8.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Only slots whose low byte is below 128 are passed to the
                                // observer's A; shifting by 8 brings the next slot's byte down.
                                // With i = 2 and j = 3 the element read is elements[19].
                                if ((slot and 0xffL) < 128L) {
                                    (observer as f0_2).A(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // A word with fewer than eight slots is the final one, so the scan
                            // stops there.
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
                Unit
            }

            2 -> c8.v_2.b_2.i(b as c8.v_2.b_2, c as c8.s_2)

            3 -> {
                val view = b as View
                val tracker = c as com.moloco.sdk.internal.c_2
                // An attached view goes to c_2.a at once; a detached one instead gets a d_2
                // attach-state listener built from the view and tracker, and the tracker is not
                // called here.
                if (view.isAttachedToWindow) {
                    com.moloco.sdk.internal.c_2.a(tracker, view)
                } else {
                    view.addOnAttachStateChangeListener(com.moloco.sdk.internal.d_2(view, tracker, view))
                }
                Unit
            }

            4 -> {
                (b as MolocoInitializationListener).onMolocoInitializationStatus(c as MolocoInitStatus)
                Unit
            }

            5 -> {
                (b as View).removeOnAttachStateChangeListener(
                    c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g1_2
                )
                Unit
            }

            6 -> {
                (b as androidx.lifecycle.u_2).d(c as androidx.lifecycle.p_2)
                Unit
            }

            7 -> {
                val url = b as String
                val ad = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                // Returns the loader built from the url and the ad's b and d fields rather than
                // Unit.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(url, ad.b, ad.d)
            }

            8 -> {
                (b as Function1<String, Any?>).invoke(c as String)
                Unit
            }

            9 -> {
                val wrapper = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2.a_2?
                val mediaFiles = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.w_2>()
                val clickTrackings = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0_2>()
                val customClicks = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0_2>()
                val trackingGroups = ArrayList<List<Any?>>()
                val extensionGroups = ArrayList<List<Any?>>()
                // A null wrapper or null group list still yields a result, with every list empty.
                if (wrapper != null) {
                    val groups = wrapper.c
                    if (groups != null) {
                        for (group in groups) {
                            val ads = group as List<*>
                            val adTrackings = ArrayList<Any?>()
                            val adExtensions = ArrayList<Any?>()
                            val usableAds = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i>()
                            for (item in ads) {
                                val ad = item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i
                                // Only ads whose d is null or blank are kept; the rest add nothing
                                // to any list.
                                if (ad.d.isNullOrBlank()) {
                                    usableAds.add(ad)
                                }
                            }
                            for (ad in usableAds) {
                                val creative = ad.e
                                // An inline creative adds its media files and click data to the
                                // flat lists and its f trackings to this group's list, then skips
                                // the extension path.
                                if (creative is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2.b_2) {
                                    val inLine = creative.a
                                    mediaFiles.addAll(inLine.d)
                                    val clicks = inLine.e
                                    if (clicks != null) {
                                        clickTrackings.addAll(clicks.b)
                                        customClicks.addAll(clicks.c)
                                    }
                                    adTrackings.addAll(inLine.f)
                                    continue
                                }
                                // A creative that is neither j_2.b_2 nor j_2.a_2 aborts the whole
                                // build with NoWhenBranchMatchedException.
                                if (creative !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2.a_2) {
                                    throw NoWhenBranchMatchedException()
                                }
                                adExtensions.addAll(creative.a)
                            }
                            // One tracking list and one extension list are added per group even
                            // when empty, so both outer lists stay index-aligned with the groups:
                            // two groups always give two entries in each.
                            trackingGroups.add(adTrackings)
                            extensionGroups.add(adExtensions)
                        }
                    }
                }
                // Click trackings and custom clicks from all groups are merged into one flat
                // object, unlike trackings and extensions; its first argument is always null.
                val clicks = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(
                    null,
                    clickTrackings,
                    customClicks
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2.b_2(
                    mediaFiles,
                    clicks,
                    trackingGroups,
                    extensionGroups
                )
            }

            10 -> {
                val child = b as View?
                val parent: ViewGroup = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i1_2
                // The child is removed only when its parent is this exact container, so a null
                // child or one held by another parent is left alone.
                if (child != null && child.parent === parent) {
                    parent.removeView(child)
                }
                Unit
            }

            11 -> {
                val view = b as View
                val listener = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e3_2
                // Calling removeOnPreDrawListener on an observer that is no longer alive throws
                // IllegalStateException, so a dead observer is skipped.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }

            12 -> {
                val skipAvailable = b as a2_2
                val onCountdownFinished = c as Function0<*>
                MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Countdown finished - skip button is now available"
                )
                // The flag is set before the callback runs, so the callback already sees the skip
                // as available.
                skipAvailable.value = true
                onCountdownFinished.invoke()
                Unit
            }

            13 -> AndroidAttribution.a(b as AndroidAttribution, c as Context)
            14 -> UnityAdsModule.c(b as Context, c as String)
            15 -> {
                val state = b as c8.v_2.b_2
                val fragment = c as Fragment
                // Walks the entries in the current value of state.f.a and passes each to state.b;
                // the verbose log is written only when b_2.n() returns true.
                for (entry in state.f.a.value as Iterable<c8.s_2>) {
                    if (androidx.navigation.fragment.b_2.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment " +
                                    "$fragment viewmodel being cleared"
                        )
                    }
                    state.b(entry)
                }
                Unit
            }

            16 -> {
                val onEvent = b as Function1<Any?, Any?>
                val productId = (c as LockerContract.Subscription).productId
                onEvent.invoke(LockerContract.PaywallEvent.SubscriptionSelected(productId))
                Unit
            }

            17 -> {
                val newValue = b as x4.l0
                val state = c as a2_2
                // Writes only when z0_2.b reports the b fields as not matching or the c fields
                // differ, so an equal value leaves the state untouched.
                if (!s4.z0_2.b(newValue.b, (state.value as x4.l0).b) || newValue.c != (state.value as x4.l0).c) {
                    state.value = newValue
                }
                Unit
            }

            18 -> {
                val holder = b as f2.q2_2?
                var result = c as s4.c_2?
                if (holder != null) {
                    val callbacks: SnapshotStateList<*> = holder.c
                    val merged: s4.c_2?
                    if (callbacks.isEmpty()) {
                        merged = holder.b
                    } else {
                        // Every registered callback is applied in order to the same scope
                        val scope = f2.k1_2(holder.b)
                        val size = callbacks.size
                        for (i in 0 until size) {
                            (callbacks[i] as Function1<Any?, Any?>).invoke(scope)
                        }
                        merged = scope.b
                    }
                    // holder.b is overwritten even with null, but a null merge leaves result at
                    // the incoming c.
                    holder.b = merged
                    if (merged != null) {
                        result = merged
                    }
                }
                result
            }

            19 -> {
                val link = b as s4.c_2.c_3
                val handler = c as i4.u0_2
                val annotation = link.a as s4.q_2
                // A b_2 annotation with a listener only notifies it; without one its url is opened
                // with an ACTION_VIEW intent through handler.a.
                if (annotation is s4.q_2.b_2) {
                    val listener = annotation.c
                    if (listener != null) {
                        listener.b(annotation)
                    } else {
                        try {
                            val url = annotation.a
                            try {
                                // A missing handler activity is rethrown as
                                // IllegalArgumentException, which the outer catch swallows along
                                // with any IllegalArgumentException from parsing or starting.
                                handler.a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                                throw IllegalArgumentException(ef.u_2.f('.', "Can't open ", url), e)
                            }
                        } catch (e: IllegalArgumentException) {
                            // A link that cannot be opened is ignored
                        }
                    }
                } else if (annotation is s4.q_2.a_2) {
                    // An a_2 annotation has no url fallback: without a listener nothing happens,
                    // and other annotation types are ignored.
                    annotation.c?.b(annotation)
                }
                Unit
            }

            20 -> {
                (b as Function1<Any?, Any?>).invoke(c as gq.i.a_2)
                Unit
            }

            21 -> {
                val composer = (b as g3.e_2).a
                val table = composer.c
                // When composer.C is false no search runs and the result is an empty list.
                if (!composer.C) {
                    emptyList<Any?>()
                } else {
                    // Find the group whose node or one of whose slots holds the value
                    var location: g3.k_2? = null
                    val reader = table.c()
                    try {
                        var group = 0
                        // Groups are scanned in order, each node checked before its slots; the
                        // first hit wins, and a h3_2 whose a is c also counts as a hit.
                        search@ while (group < table.b) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                if (node === c || (node as? h3_2)?.a === c) {
                                    location = g3.k_2(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.b
                            val slotStart = q3_2.c(group, groups)
                            val next = group + 1
                            // The slot count is the value stored for the following group, or
                            // reader.e for the last group, minus this group's q3_2.c start.
                            // Example: start 10 and following value 14 give 4 slots.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                            for (slot in 0 until slotCount) {
                                val value = reader.h(group, slot)
                                if (value === c || (value as? h3_2)?.a === c) {
                                    location = g3.k_2(group, slot)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // reader.c() runs in finally so it is called even if the search throws.
                        reader.c()
                    }
                    val found = location
                    if (found != null) {
                        // composer.C is checked again before the path is built with a second
                        // reader, released the same way.
                        val path: Any = if (!composer.C) {
                            emptyList<Any?>()
                        } else {
                            val pathReader = table.c()
                            try {
                                g3.b_2.c(pathReader, found.a, found.b)
                            } finally {
                                pathReader.c()
                            }
                        }
                        // The composer's F() items and the path are combined by CollectionsKt.a0;
                        // with no location the result is an empty list.
                        CollectionsKt.a0(composer.F() as Iterable<*>, path as Collection<*>)
                    } else {
                        emptyList<Any?>()
                    }
                }
            }

            22 -> {
                val onEvent = b as Function1<Any?, Any?>
                val id = (c as PremiumOptionsContract.BillingOption).id
                onEvent.invoke(PremiumOptionsContract.Event.OptionSelected(id))
                Unit
            }

            23 -> {
                (b as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = (c as Function0<*>).invoke()
                Unit
            }

            24 -> {
                val packed = sh.g_2.C((b as m2.f_2).x((c as Function0<*>).invoke() as f4.v_2))
                e5.o_2(packed)
            }

            25 -> {
                val receiver = b as i2.d_2
                val event = c as i2.g_2
                receiver.d.invoke(event)
                Unit
            }

            26 -> {
                val context = b as Context
                val classification = c as TextClassification
                val text = classification.text
                // The request code is the text's hash, or 0 when the text is null, so
                // classifications with equal text share one PendingIntent and FLAG_UPDATE_CURRENT
                // refreshes it. FLAG_IMMUTABLE meets the mutability-flag rule of API 31 and above.
                val activity = PendingIntent.getActivity(
                    context,
                    text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // On API 34 and above the PendingIntent is passed to l_2.u; older versions call
                // send directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    androidx.core.widget.l_2.u(activity)
                } else {
                    activity.send()
                }
                Unit
            }

            27 -> {
                val regex = b as Regex
                val input = c as String
                val matcher = regex.a.matcher(input)
                // Searches from index 0 with the regex's underlying matcher; no match returns
                // null, otherwise kotlin.text.i builds the result from the matcher and input.
                if (matcher.find(0)) kotlin.text.i(matcher, input) else null
            }

            28 -> {
                val segments = b as List<*>
                val url = c as ks.q0_2
                val urlString = url.f
                if (segments.isNotEmpty()) {
                    val pathStart = urlString.indexOf('/', url.j.a.length + 3)
                    if (pathStart != -1) {
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                        return if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                ""
            }

            else -> Http2Connection.ReaderRunnable.c(
                b as Http2Connection,
                c as Http2Stream
            )
        }
    }
}
