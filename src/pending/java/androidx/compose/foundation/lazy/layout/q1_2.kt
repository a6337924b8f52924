package androidx.compose.foundation.lazy.layout

import alignment.Alignments
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.t_2
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoSamplesKt
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.InviteComposables
import com.unity3d.services.core.network.domain.CleanupDirectory
import common.Utils
import details.DetailsScreen
import direction.Direction
import font.Weight
import gestures.Axis
import graphics.Painters
import input.InputState
import material.IconViews
import material.Texts
import resources.StringResources
import saveable.DefaultStateHolder
import saveable.StateRegistry
import scroll.ScrollerPosition
import startup.StartAction
import text.Strings
import theme.AppTextStyles
import java.io.File

/**
 * A two-argument function whose behavior is fixed by kind. Each branch casts p1 and p2 to the
 * types it needs, so passing other types throws a ClassCastException.
 */
class q1_2(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored, so this is the same as constructing with kind alone.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // p1 is ignored. An empty save result comes back as null rather than as an empty map.
            0 -> {
                val map = (p2 as r1_2).performSave()
                return if (map.isEmpty()) null else map
            }
            1 -> {
                val previousPageOffset = p1 as Int
                val previousSharedIndex = p2 as Direction
                return Alignments.start.align(0, previousPageOffset, previousSharedIndex)
            }
            // Both arguments are ignored.
            2 -> {
                return Unit
            }
            3 -> {
                // Kinds 3 to 5 need p1 to be the matching ad type and p2 an AdCreateError.
                return MolocoSamplesKt.k(p1 as RewardedInterstitialAd, p2 as MolocoAdError.AdCreateError)
            }
            4 -> {
                return MolocoSamplesKt.i(p1 as NativeAd, p2 as MolocoAdError.AdCreateError)
            }
            5 -> {
                return MolocoSamplesKt.c(p1 as InterstitialAd, p2 as MolocoAdError.AdCreateError)
            }
            // Kinds 6 and 7 ignore their arguments and return the same constant.
            6 -> {
                return 100L
            }
            7 -> {
                return 100L
            }
            8 -> {
                val packageManager = p1 as PackageManager
                val intent = p2 as Intent
                // resolveActivity gives null when no installed activity can handle the intent, so
                // this is false in that case.
                return if (intent.resolveActivity(packageManager) != null) {
                    true
                } else {
                    false
                }
            }
            9 -> {
                val pair = p1 as Pair<*, *>
                val file = p2 as File
                return CleanupDirectory.a(pair, file)
            }
            10 -> {
                // A null action is still logged, with a null name handed to concat.
                val action = p1 as StartAction?
                val name = action?.name
                Utils.logAnalytic(Strings.concat("Start action from AppsFlyer was fetched: ", name))
                return Unit
            }
            11 -> {
                // Only p2 is read. The list always holds the selection start, then the end.
                val textLayoutResult = p2 as InputState
                return listOf(textLayoutResult.selection.start(), textLayoutResult.selection.end())
            }
            12 -> {
                val visibilityShader = p2 as ScrollerPosition
                val offset = visibilityShader.offset()
                val orientation = (visibilityShader.orientationState as s3_2<*>).value
                // Any orientation other than Axis.Vertical gives false here.
                val isVertical = if (orientation == Axis.Vertical) true else false
                // The order is fixed: offset first, then the vertical flag.
                return listOf(offset, isVertical)
            }
            13 -> {
                // Saves each child registry into savedStates in place. A key whose registry saves
                // nothing is removed, so a stale entry does not survive. A non-empty save replaces
                // the old value.
                val savableRegistry = p2 as DefaultStateHolder
                val restored = savableRegistry.savedStates
                val registries = savableRegistry.registries
                val keys = registries.keys
                val values = registries.values
                val metadata = registries.metadata
                // Each metadata Long packs eight slot bytes, and the slot index is i * 8 + j, so i
                // = 2, j = 3 is slot 19.
                val lastIndex = metadata.size - 2
                // Walk the occupied slots: each metadata byte below 0x80 marks a full slot
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = metadata[i]
                        // True when at least one byte of the word has its high bit clear. Words
                        // holding only empty or deleted markers are skipped.
                        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 7 on the last word and 8 on every other. For i == lastIndex,
                            // inv(0) is -1 and ushr 31 yields 1, so the last word's top byte is
                            // never read as a slot.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A full slot's byte is below 128. Shifting by 8 brings the next
                                // slot into the low byte.
                                if ((word and 0xffL) < 128L) {
                                    val index = (i shl 3) + j
                                    val key = keys[index]
                                    val map = (values[index] as StateRegistry).performSave()
                                    if (map.isEmpty()) restored.remove(key) else restored.put(key, map)
                                }
                                word = word shr 8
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
                // Returns null, not an empty map, when no registry saved anything.
                return if (restored.isEmpty()) null else restored
            }
            14 -> {
                // Returns p2 unchanged and ignores p1.
                return p2
            }
            15 -> {
                val composer = p1 as q_2
                // Kinds 15, 18, 19 and 20 ignore p2.
                DetailsScreen.content(d0_2.w(1), composer)
                return Unit
            }
            16 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // Kinds 16 to 28 and the else branch share this shape. p2 is the changed flag set,
                // and the content is emitted only when S returns true; otherwise V runs and
                // nothing is emitted.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Product id", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Local time, yyyy-MM-dd HH:mm", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as q_2
                InviteComposables.InviteScreen(d0_2.w(1), composer)
                return Unit
            }
            19 -> {
                val composer = p1 as q_2
                InviteComposables.InviteDialog(d0_2.w(1), composer)
                return Unit
            }
            20 -> {
                val composer = p1 as q_2
                InviteComposables.InviteBanner(d0_2.w(1), composer)
                return Unit
            }
            21 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text(StringResources.string(R.string.delete_account, composerImpl), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, AppTextStyles.current.title, composerImpl, 0, 0, 131070)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            22 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    IconViews.icon(Painters.painter(R.drawable.ic_back_grey, composerImpl, 0), "", null, 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            23 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Logs", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            24 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("\u2190", null, 0L, Utils.sp(24), Weight.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 1597446, 0, 262062)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            25 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Search", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("\u22ee", null, 0L, Utils.sp(22), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24582, 0, 262126)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            27 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Share filtered logs", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            28 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Share all logs", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28, negative ones included, lands here.
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    Texts.text("Reset filters", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
