package androidx.compose.foundation.lazy.layout

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.y1
import androidx.fragment.app.Fragment

import app.blackfriday2.BlackFridayNotifications
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.di.UnityAdsModule
import app.logger.LogFilterPreset
import app.logger.LogLevel
import app.logger.ui.LogsViewModel
import app.promo.PushWave
import wellenor.LocateStage

import h2.p2_2

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Dispatches to one of several small callbacks, chosen by [a], that work on [b] and [c].
 */
class t1_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
) : Function0<Any?> {

    /**
     * Maps to case 25; only state and fragment are kept.
     */
    constructor(
        entry: g8.s_2,
        state: g8.v_2.b_2,
        navigator: androidx.navigation.fragment.b_2,
        fragment: Fragment,
    ) : this(25, state, fragment)

    /**
     * Maps to case 20; linkScope is not kept.
     */
    constructor(
        linkScope: p2_2,
        range: v4.c_2.c_3<*>,
        uriHandler: l4.u0_2,
    ) : this(20, range, uriHandler)

    override fun invoke(): Any? {
        val b = b
        val c = c

        return when (a) {
            0 -> r1_2(
                b as h3.h_2,
                kotlin.collections.r0_2.e(),
                c as h3.e_2
            )

            1 -> {
                val target = b as androidx.compose.runtime.t_2
                val reference = c as androidx.compose.runtime.t1_2
                target.D(reference.a, reference.g, reference.b)
                Unit
            }

            2 -> {
                val set = b as q1.q0_2<*>
                val observer = c as androidx.compose.runtime.n0_2

                val elements = set.b
                val metadata = set.a
                // Words 0 through size - 2 are walked, and the final metadata word is never read.
                // A one-word array walks nothing; with size 3, words 0 and 1 are visited.
                val lastIndex = metadata.size - 2

                if (lastIndex >= 0) {
                    var i = 0
                    // Walks the occupied slots of the set, eight control bytes per metadata word.
                    while (true) {
                        var word = metadata[i]
                        // Equality means every control byte in the word has its top bit set and
                        // its lowest bit clear. Such a word holds no occupied slot and is skipped
                        // whole.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. At i == lastIndex, (0).inv() is -1 and ushr 31 yields 1.
                            val count = 8 - (i - lastIndex).inv().ushr(31)
                            for (j in 0 until count) {
                                // A control byte below 128 (top bit clear) marks an occupied slot.
                                if ((word and 0xffL) < 128L) {
                                    // Slot index is word index times eight plus byte position, so
                                    // i = 2 and j = 3 reads element 19.
                                    val element = elements[(i shl 3) + j]
                                    (observer as androidx.compose.runtime.c0_2).B(element)
                                }
                                // Moves the next control byte into the low eight bits.
                                word = word shr 8
                            }
                            // Only the last word yields a short count, so this ends the walk after
                            // it has been scanned.
                            if (count != 8) {
                                break
                            }
                        }
                        // Also ends the walk when the last word was skipped by the occupancy test.
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }

            3 -> {
                val view = b as View
                val tracker = c as com.moloco.sdk.internal.c_2

                // An attached view is handled at once; otherwise the work waits for the attach
                // callback.
                if (view.isAttachedToWindow) {
                    com.moloco.sdk.internal.c_2.a(tracker, view)
                } else {
                    view.addOnAttachStateChangeListener(com.moloco.sdk.internal.d_2(view, tracker, view))
                }
                Unit
            }

            4 -> {
                val init = b as MolocoInitializationListener
                init.onMolocoInitializationStatus(c as MolocoInitStatus)
                Unit
            }

            5 -> {
                val view = b as View
                view.removeOnAttachStateChangeListener(
                    c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g1_2
                )
                Unit
            }

            6 -> {
                val lifecycle = b as androidx.lifecycle.t_2
                lifecycle.d(c as a9.a_2)
                Unit
            }

            7 -> {
                val s = b as String
                val ad = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2

                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(s, ad.b, ad.d)
            }

            8 -> {
                val f = b as Function1<Any?, Any?>
                f.invoke(c as String)
                Unit
            }

            9 -> {
                val wrapper = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2.a_2?

                val list = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.w_2>()
                val list1 = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0_2>()
                val list2 = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0_2>()
                val list3 = ArrayList<Any?>()
                val list4 = ArrayList<Any?>()

                // With a null wrapper or null groups, every list stays empty.
                if (wrapper != null) {
                    val groups = wrapper.c
                    if (groups != null) {
                        for (group in groups) {
                            val list5 = ArrayList<Any?>()
                            val list6 = ArrayList<Any?>()
                            // Items whose d value is missing or blank.
                            val list7 = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i>()
                            // Only entries whose d is null or blank are gathered for the second
                            // pass.
                            for (item in group as List<*>) {
                                val entry = item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i
                                val s = entry.d
                                if (s == null || s.isBlank()) {
                                    list7.add(entry)
                                }
                            }
                            for (entry in list7) {
                                val e = entry.e
                                if (e is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2.b_2) {
                                    val model = e.a
                                    model.d.toCollection(list)
                                    val verifications = model.e
                                    if (verifications != null) {
                                        verifications.b.toCollection(list1)
                                        verifications.c.toCollection(list2)
                                    }
                                    model.f.toCollection(list5)
                                    continue
                                }
                                if (e !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2.a_2) {
                                    // Any variant of e other than the two handled kinds aborts the
                                    // whole build.
                                    throw pu.p_2()
                                }
                                e.a.toCollection(list6)
                            }
                            // One inner list per group is added even when empty, so list3 and
                            // list4 always have the group count as size.
                            list3.add(list5)
                            list4.add(list6)
                        }
                    }
                }

                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2.b_2(
                    list,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null, list1, list2),
                    list3,
                    list4
                )
            }

            10 -> {
                val view = b as View?
                val group: ViewGroup = c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k1_2
                // A null view, or one with a different parent, is left alone.
                if (view != null && view.parent == group) {
                    group.removeView(view)
                }
                Unit
            }

            11 -> {
                val view = b as View
                val listener = c as e3_2

                // Removing a listener through a dead ViewTreeObserver throws
                // IllegalStateException.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }

            12 -> {
                val y = b as y1<Any?>
                val function = c as Function0<*>

                MolocoLogger.info(
                    "AdWebViewRenderer", "Countdown finished - skip button is now available"
                )
                // The flag is set before the callback runs, so the callback already sees it as
                // true.
                y.value = true
                function.invoke()
                Unit
            }

            13 -> {
                AndroidAttribution.a(b as AndroidAttribution, c as Context)
            }

            14 -> {
                UnityAdsModule.c(b as Context, c as String)
            }

            15 -> {
                val s = b as String
                val builder = c as dw.e_2

                com.facebook.appevents.f_2.h(s, fw.d_2.a, arrayOf<SerialDescriptor>(), dw.d_2(builder, 0))
            }

            16 -> {
                g8.v_2.b_2.i(b as g8.v_2.b_2, c as g8.s_2)
            }

            17 -> {
                val activity = b as PseudoUserLocateActivity
                val pair = c as Pair<*, *>

                activity.inputSubjects.a(pair.second as LocateStage)

                Unit
            }

            18 -> {
                val value = b as a5.o0_2
                val state = c as y1<Any?>

                // The state is written only when b or c differs, so an equal value causes no state
                // change.
                if (!v4.z0_2.b(value.b, (state.value as a5.o0_2).b) ||
                    value.c != (state.value as a5.o0_2).c
                ) {
                    state.value = value
                }

                Unit
            }

            19 -> {
                val scope = b as p2_2?
                var result = c as v4.c_2?

                if (scope != null) {
                    val updaters = scope.c
                    val text: v4.c_2?
                    if (updaters.isEmpty()) {
                        text = scope.b
                    } else {
                        // Updaters run in list order on a builder seeded with scope.b; each sees
                        // the previous ones' edits.
                        val builder = h2.l1_2(scope.b)
                        val size = updaters.size
                        for (i in 0 until size) {
                            (updaters[i] as Function1<Any?, Any?>).invoke(builder)
                        }
                        text = builder.b
                    }
                    // The result replaces scope.b, so the next call builds on it.
                    scope.b = text
                    // Falls back to c when scope is null or no text was produced.
                    if (text != null) {
                        result = text
                    }
                }
                result
            }

            20 -> {
                val range = b as v4.c_2.c_3<*>
                val uriHandler = c as l4.u0_2

                val link = range.a as v4.q_2
                if (link is v4.q_2.b_2) {
                    val listener = link.c
                    // A listener on the link takes precedence over opening the URL.
                    if (listener != null) {
                        listener.b(link)
                    } else {
                        try {
                            val url = link.a
                            try {
                                uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                                // A missing handler activity is turned into
                                // IllegalArgumentException, so it is dropped by the outer catch
                                // together with parse failures.
                                throw IllegalArgumentException(f.d_2.b('.', "Can't open ", url), e)
                            }
                        } catch (e: IllegalArgumentException) {
                            // A link that cannot be opened is ignored.
                        }
                    }
                } else if (link is v4.q_2.a_2) {
                    link.c?.b(link)
                }
                Unit
            }

            21 -> {
                val ctx = b as Context
                val wave = c as PushWave

                val reason = BlackFridayNotifications.getDisabledReason(ctx)
                // A non-null reason shows a short toast instead of posting.
                if (reason != null) {
                    val message = "Not shown: $reason"
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                } else {
                    BlackFridayNotifications.postNotification(ctx, wave)
                }
                Unit
            }

            22 -> {
                val s = b as String
                (c as y1<Any?>).value = s
                Unit
            }

            23 -> {
                val serializer = b as hw.x_2<*>
                val serialName = c as String

                var descriptor: SerialDescriptor? = serializer.b

                // Without a stored descriptor, one is built from the enum values in declaration
                // order, each name added with false.
                if (descriptor == null) {
                    val values = serializer.a
                    val enumDescriptor = hw.w_2(serialName, values.size)
                    descriptor = enumDescriptor

                    for (value in values) {
                        enumDescriptor.j(value.name, false)
                    }
                }
                descriptor
            }

            24 -> {
                val s = b as String
                val serializer = c as hw.u0_2

                com.facebook.appevents.f_2.h(s, fw.z_2.a, arrayOf<SerialDescriptor>(), n3_2(serializer, 19))
            }

            25 -> {
                val state = b as g8.v_2.b_2
                val fragment = c as Fragment

                for (entry in state.f.a.value as Iterable<g8.s_2>) {
                    // Logging is conditional; every entry is marked regardless.
                    if (androidx.navigation.fragment.b_2.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    state.b(entry)
                }
                Unit
            }

            26 -> {
                val level = b as LogLevel
                (c as y1<Any?>).value = level
                Unit
            }

            27 -> {
                (b as Function1<Any?, Any?>).invoke((c as y1<*>).value as Set<*>)
                Unit
            }

            28 -> {
                (b as LogsViewModel).applyLevelFilter(c as LogFilterPreset)
                Unit
            }

            else -> {
                (b as Function1<Any?, Any?>).invoke(c as LogLevel)
                Unit
            }
        }
    }
}
