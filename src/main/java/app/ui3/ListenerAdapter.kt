/*
 * One class serves several callback roles, and the kind fixed at construction picks the branch
 * each callback runs. m rewrites a view's padding or height from inset values and returns the same
 * insets object; accept logs or releases what it is given; a builds a DRM object for a UUID, with
 * a fallback when building throws. The remaining overrides do nothing.
 */
package app.ui3

import android.media.UnsupportedSchemeException
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.k_2
import com.google.android.exoplayer2.drm.h_2
import com.google.android.exoplayer2.drm.i
import com.brilabex.garvivo.android.utils.Logging

import debuglog.DebugLogger

import app.functional.g_2

import gg.e_2

import java.util.UUID

import l6.t1_2
import l6.z_2

import re.b0_2
import re.j_2
import re.s_2

import rf.t0_2

class ListenerAdapter(@JvmField val kind: Int) : g_2<Any?>, f.a_2<k_2?>, z_2, j_2, s_2, e_2 {

    constructor(kind: Int, function: Function1<*, *>?) : this(kind)

    override fun m(v: View, insets: t1_2): t1_2 {
        when (this.kind) {
            17 -> {
                // Kind 17 pads only the bottom; left, top and right are set to zero, so any
                // padding those sides had from the layout is lost.
                val insets2 = insets.a.g(519)
                v.setPadding(0, 0, 0, insets2.d)
            }
            18 -> {
                val navigation = insets.a.g(519)
                // Left and right come from g(519) and the bottom from a separate g(8) query, while
                // the top keeps its current padding.
                val navInsets = insets.a.g(8)
                v.setPadding(navigation.a, v.paddingTop, navigation.c, navInsets.d)
            }
            19 -> {
                val navigation = insets.a.g(519)
                v.setPadding(navigation.a, v.paddingTop, navigation.c, v.paddingBottom)
            }
            20 -> {
                val statusInsets = insets.a.g(1)
                // The cast requires a ConstraintLayout parent, otherwise ClassCastException;
                // assigning layoutParams back and calling requestLayout makes the new height take
                // effect.
                val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = statusInsets.b
                v.layoutParams = layoutParams
                v.requestLayout()
            }
            else -> {
                val navigation = insets.a.g(519)
                v.setPadding(v.paddingLeft, v.paddingTop, navigation.c, v.paddingBottom)
            }
        }
        return insets
    }

    override fun accept(o: Any?) {
        // Kinds not listed ignore the argument; each listed branch casts o and throws
        // ClassCastException if it has another type.
        when (this.kind) {
            6, 7, 8, 9, 10 -> {
                val throwable = o as Throwable
                DebugLogger.log(" insertGroups error = " + throwable.message)
            }
            11 -> {
                val throwable = o as Throwable
                Logging.logError("PhoneContactsPickerActivity", throwable)
            }
            22, 23, 24, 25 -> {
                val throwable = o as Throwable
            }
            28 -> {
                val frameOutputPair = o as t0_2
                frameOutputPair.b.release()
            }
        }
    }

    override fun onActivityResult(result: k_2?) {
    }

    override fun a(uuid: UUID?): h_2 {
        // Any exception from i(uuid) is caught: UnsupportedSchemeException goes to b0_2 with 1,
        // anything else with 2, and control then reaches the log line and fallback.
        try {
            return i(uuid)
        } catch (e: UnsupportedSchemeException) {
            b0_2(1, e)
        } catch (e: Exception) {
            b0_2(2, e)
        }
        // Falls back to a no-op DRM when the framework DRM cannot be created
        gg.a_2.o("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        return com.google.android.exoplayer2.drm.g_2()
    }

    override fun release() { }
}
