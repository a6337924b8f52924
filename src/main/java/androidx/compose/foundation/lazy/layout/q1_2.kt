/*
 * Packs many unrelated two-argument actions into one function type, chosen by kind: saving a
 * LazySaveableStateHolder, fixed return values, checking whether an Intent resolves, logging a
 * fetched start action, and composing onboarding sections, a back icon and short text labels.
 * Arguments are untyped and cast per branch, so a branch given the wrong argument type fails the
 * cast. Any kind not named in the when, such as 1, 3 or 9, falls to the last branch and renders
 * "Reset filters".
 */
package androidx.compose.foundation.lazy.layout

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.t_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.InviteHeader
import com.brilabex.garvivo.android.onboarding.invite.OrDivider
import com.brilabex.garvivo.android.onboarding.invite.ScanInstructions
import common.Utils
import font.Weight
import graphics.Painters
import material.IconViews
import material.Texts
import com.brilabex.garvivo.android.analylics.AppsFlyerAnalytics.StartAction
import java.io.File

/**
 * kind is fixed at construction and read on every invoke; no other state is kept.
 */
class q1_2(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored; only kind is kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The holder arrives as p2 while p1 is unused; an empty saved map is turned into
                // null, so callers never get an empty map back.
                val map = (p2 as LazySaveableStateHolder).performSave()
                return if (map.isEmpty()) null else map
            }
            2 -> {
                return Unit
            }
            // Kinds 6 and 7 both ignore their arguments and return the same 100L.
            6 -> {
                return 100L
            }
            7 -> {
                return 100L
            }
            8 -> {
                val packageManager = p1 as PackageManager
                val intent = p2 as Intent
                // resolveActivity returns null when no activity matches the intent, so this yields
                // false then and true otherwise.
                return if (intent.resolveActivity(packageManager) != null) {
                    true
                } else {
                    false
                }
            }
            10 -> {
                // A null action is still logged, with the name written as "null".
                val action = p1 as Enum<*>?
                val name = action?.name
                Utils.logAnalytic("Start action from AppsFlyer was fetched: " + name)
                return Unit
            }
            14 -> {
                // Returns the second argument unchanged and ignores the first.
                return p2
            }
            18 -> {
                val composer = p1 as q_2
                // Kinds 18 to 20 read only the composer from p1 and ignore p2.
                InviteHeader(d0_2.w(1), composer)
                return Unit
            }
            19 -> {
                val composer = p1 as q_2
                OrDivider(d0_2.w(1), composer)
                return Unit
            }
            20 -> {
                val composer = p1 as q_2
                ScanInstructions(d0_2.w(1), composer)
                return Unit
            }
            22 -> {
                val composer = p1 as q_2
                val changed = p2 as Int
                val composerImpl = composer as t_2
                // The first argument is changed's lowest bit; the second is false only when
                // changed's low two bits equal 2, e.g. changed 2 gives false while 0 or 3 gives
                // true. When S returns false, V() is called instead of drawing.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    // Loads the ic_back_grey drawable through Painters.painter and hands the
                    // result to IconViews.icon.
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
                    // Kinds 23, 25, 27, 28 and the fallback differ only in the label string, all
                    // passing 6, 0 and 262142 as the trailing ints.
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
                    // Unlike the plain labels, this text passes Utils.sp(24) and Weight.strong,
                    // with 1597446 and 262062 in place of 6 and 262142.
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
                    // Sets a size with Utils.sp(22) but no weight, so its trailing ints, 24582 and
                    // 262126, differ from both the plain labels and kind 24.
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
                // Reached for every kind not matched above, so p1 must be a q_2 and p2 an Int here
                // as well.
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
