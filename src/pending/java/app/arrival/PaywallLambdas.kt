/*
 * Bundles fourteen separate behaviors behind one three-argument function, and the kind fixed at
 * construction picks the branch: kinds 0 to 12 each have their own branch, and every other value
 * falls to the last one. Most branches draw Compose content. They take the composer from the
 * second argument and a change mask from the third, ignore the first, and return Unit. Kinds 1 and
 * 2 pass a context, two state flows and icon resources to a constructor and return what it builds.
 * Kind 3 returns a store intent, and kind 4 returns a Boolean about an HTTP response.
 */
package app.arrival

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.u_2
import com.moloco.sdk.f3_2
import com.moloco.sdk.i3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.v1_2
import com.brilabex.garvivo.android.R
import graphics.Colors
import graphics.GraphicsDefaults
import http.HttpCallResponse
import kotlinx.coroutines.flow.StateFlow
import layout.Arrangements
import layout.ColumnPolicies
import layout.ModifierBox
import material.ColorsLocal
import material.TextStyles
import material.TextStylesLocal
import material.Texts
import material.ThemeColors
import node.UiNodeOps
import nodeutil.CompositeKeys
import resources.Strings
import app.theme.AppColors
import ui.Alignments
import ui.Modifiers

/**
 * Every branch casts its arguments without checking them first, so a wrong type, or a null where a
 * non-null cast is used, fails at the cast instead of producing a default result.
 */
class PaywallLambdas(val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // The test gets bit 0 of changed, and whether bits 0 and 4 together differ from
                // bit 4 alone. For example, changed = 16 gives (false, false), 17 gives (true,
                // true) and 0 gives (false, true). The column is built only when S returns true;
                // otherwise V() runs.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = Modifiers.base
                    val padding = 16f
                    // Wraps base with c_2.d at 1.0 first and then applies b_2.i with the 16
                    // padding, so the same padding value is shared with the modifier built for the
                    // g_2.a call further down.
                    val modifier = androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.layout.c_2.d(base, 1.0f), padding
                    )
                    // Uses the default vertical arrangement with start alignment. The policy is
                    // computed before the node exists and is attached only after the node has been
                    // emitted.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.defaultVertical, Alignments.horizontalStart, composer, 0
                    )
                    // Taken before emission so it can be compared with N() once the node is in
                    // place.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = com.facebook.appevents.g_2.A(composer, modifier)
                    val nodeFactory = UiNodeOps.constructor
                    // Emission needs composer.a. When it is null, the branch calls g0_2.k() and
                    // then throws NullPointerException, so nothing after this point runs.
                    if (composer.a == null) {
                        g0_2.k()
                        throw NullPointerException()
                    }
                    // Emits the column's layout node and sets its policy, locals, key hash and modifier.
                    composer.f0()
                    // S chooses between creating the node from nodeFactory with k and calling
                    // p0(). Either way, the same setters run next, in the same order.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    g0_2.s(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    g0_2.s(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    // The key hash is written only when S is true or N() returns a different
                    // value. If N() already equals keyHash and S is false, apply is skipped.
                    if (composer.S || composer.N() != keyHash) {
                        CompositeKeys.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    g0_2.s(composer, materialized, UiNodeOps.setModifier)
                    // Children are added in call order after the node's setters: the header, the
                    // weekly bars, the g_2.a call, and then the six rows from first to sixth.
                    StatsPreview.header(0, composer)
                    // Passes seven fixed bar heights between 0.35 and 0.95, plus indices 1 and 3
                    // as a set. The remaining numeric arguments are zero.
                    StatsPreview.weeklyBars(
                        listOf(0.45f, 0.75f, 0.6f, 0.95f, 0.55f, 0.45f, 0.35f), null, null, setOf(1, 3),
                        0.0f, 0.0f, 0L, 0L, 0L, composer, 3078
                    )
                    // Sits between the bars and the rows. Its modifier starts from base rather
                    // than from the column modifier and reuses the 16 padding.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2.a(
                        androidx.compose.foundation.layout.b_2.m(base, 0.0f, 8f, 0.0f, padding, 5),
                        0.0f, GraphicsDefaults.colorOf(4294047225L), composer, 390, 2
                    )
                    StatsPreview.firstRow(0, composer)
                    StatsPreview.secondRow(0, composer)
                    StatsPreview.thirdRow(0, composer)
                    StatsPreview.fourthRow(0, composer)
                    StatsPreview.fifthRow(0, composer)
                    StatsPreview.sixthRow(0, composer)
                    // Runs once, after the sixth row, and only on the branch that called f0(), so
                    // the two calls always come as a pair.
                    composer.r(true)
                } else {
                    // Reached when S returns false. No node or children are added, and the branch
                    // still returns Unit.
                    composer.V()
                }
                return Unit
            }

            1 -> {
                // The third argument is read as the mute flow. The constructor also gets -1, the
                // volume-off and volume-up icons, and fixed numeric flags.
                val context = p1 as Context
                @Suppress("UNCHECKED_CAST")
                val isPlayerPlaying = p2 as StateFlow<Boolean>
                @Suppress("UNCHECKED_CAST")
                val mute = p3 as StateFlow<Boolean>
                return v1_2(
                    context, isPlayerPlaying, mute, -1, f3_2.moloco_twotone_volume_off_24,
                    f3_2.moloco_twotone_volume_up_24, 0, 0, 8388659, 0, 0, 1728, null
                )
            }

            2 -> {
                val context = p1 as Context
                @Suppress("UNCHECKED_CAST")
                val isPlaying = p2 as StateFlow<Boolean>
                @Suppress("UNCHECKED_CAST")
                val progress = p3 as StateFlow<Nothing>
                // Both content descriptions are resolved through context.getString at call time,
                // so they follow the locale of the context that was passed in.
                return f2_2(
                    context, isPlaying, progress, -1, 0, f3_2.moloco_twotone_play_arrow_24,
                    f3_2.moloco_twotone_pause_24,
                    context.getString(i3_2.moloco_playback_control_icon_content_description),
                    context.getString(i3_2.moloco_playback_control_parent_content_description), 16, null
                )
            }

            3 -> {
                val bundleId = p1 as String
                val referrer = p2 as String?
                val caller = p3 as String
                // Targets the store app package and adds the referrer only when one is given. For
                // example, bundleId "a.b" with referrer "r" gives ...?id=a.b&referrer=r, and a
                // null referrer ends the data right after the id.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.android.vending")
                val url = "https://play.google.com/d?id=$bundleId"
                intent.data = Uri.parse(if (referrer != null) "$url&referrer=$referrer" else url)
                // The overlay flag and the caller id from the third argument travel as extras
                // under these exact keys.
                intent.putExtra("overlay", true)
                intent.putExtra("callerId", caller)
                return intent
            }

            4 -> {
                // Retry on server errors (5xx).
                val response = p3 as HttpCallResponse
                // Only the third argument is read. The range is half-open: 500 and 599 give true,
                // while 499 and 600 give false.
                val code = response.status().code
                return 500 <= code && code < 600
            }

            5 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Uses the same mask test as kind 0. On success it draws the continue label in the
                // primaryButton style read from TextStylesLocal; kind 7 repeats this branch
                // exactly.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        Strings.string(R.string.btn_text_continue, composer), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.j(TextStylesLocal.key) as TextStyles).primaryButton, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            6 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Differs from kind 5 only in its string resource.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        Strings.string(R.string.get_offer_today, composer), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.j(TextStylesLocal.key) as TextStyles).primaryButton, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            7 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Identical to kind 5, including the string and the style.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        Strings.string(R.string.btn_text_continue, composer), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.j(TextStylesLocal.key) as TextStyles).primaryButton, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            8 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Same shape as kind 5, but shows the find_out_more string.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        Strings.string(R.string.find_out_more, composer), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.j(TextStylesLocal.key) as TextStyles).primaryButton, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            9 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Unlike kinds 5 to 8, this also passes an explicit color, onOutlinedButton read
                // from ColorsLocal, along with the outlinedButton style.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val text = Strings.string(R.string.tutorial_skip, composer)
                    val style = (composer.j(TextStylesLocal.key) as TextStyles).outlinedButton
                    Texts.text(
                        text, null, (composer.j(ColorsLocal.key) as ThemeColors).onOutlinedButton, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            10 -> {
                // Casts the composer to q_2 rather than u_2 and never reads the third argument, so
                // this kind has no mask test and always calls ModifierBox.render. The scrim color
                // at 0.3 alpha fills a rectangle over c_2.c.
                val composer = p2 as q_2
                ModifierBox.render(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        Colors.withAlpha(Colors.scrim, 0.3f),
                        GraphicsDefaults.rectangle
                    ),
                    composer,
                    6
                )
                return Unit
            }

            11 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Duplicates kind 9, with the same text, style and color.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val text = Strings.string(R.string.tutorial_skip, composer)
                    val style = (composer.j(TextStylesLocal.key) as TextStyles).outlinedButton
                    Texts.text(
                        text, null, (composer.j(ColorsLocal.key) as ThemeColors).onOutlinedButton, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            12 -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Draws the continue label again, but with the fixed AppColors.continueText color
                // and 384 as the first flag argument instead of 0.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val text = Strings.string(R.string.btn_text_continue, composer)
                    val style = (composer.j(TextStylesLocal.key) as TextStyles).primaryButton
                    Texts.text(
                        text, null, AppColors.continueText, 0L, 0L, null, null, 0L, 0, false, 0, 0, style,
                        composer, 384, 0, 131066
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val changed = p3 as Int
                val composer = p2 as u_2
                // Reached by any kind outside 0 to 12, negatives included. Draws the later label
                // with AppColors.laterText in the textButton style.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        Strings.string(R.string.later, composer), null, AppColors.laterText, 0L, 0L, null, null, 0L,
                        0, false, 0, 0, (composer.j(TextStylesLocal.key) as TextStyles).textButton, composer, 384,
                        0, 131066
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
