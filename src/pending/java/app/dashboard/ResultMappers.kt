/*
 * Groups unrelated single-argument callbacks into one Function1, with the kind fixed at
 * construction choosing the branch. Kinds 0 to 4 and 6 report a Throwable to CrashReporter, and
 * all of them except 3 also log it. Several kinds simply return Unit or false, and the rest
 * rebuild text and style values from saved lists or primitives. The list branches read entries by
 * position, so each list needs the length and order its branch indexes. No state is kept between
 * calls, and each result depends only on kind and the argument.
 */
package app.dashboard

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import crash.CrashReporter
import debug.DebugLog
import font.FontVariant
import geometry.Point
import graphics.ColorValue
import graphics.Shadow
import logging.Logger
import picker.PickState
import ranges.Ranges
import semantics.SemanticsKeys
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import style.Indent
import style.Shift
import style.Transform
import style.Weight
import text.ColorSaver
import text.Range
import text.Savers
import text.Selection
import text.StyledText
import text.StylingSet
import text.TaggedAnnotation
import text.TextStyling
import units.SizeUnit
import kotlin.jvm.functions.Function1

/** Error handlers and value mappers, chosen by [kind]. */
class ResultMappers(val kind: Int) : Function1<Any?, Any?> {

    /**
     * A mismatched argument type throws ClassCastException at the first cast. A null entry where
     * !! is applied throws NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val e = p1 as Throwable
                CrashReporter.getInstance().recordException(e)
                Logger.tree.log(e, "Get premium updates error : %s", e.message)
                Unit
            }
            1 -> {
                val e = p1 as Throwable
                CrashReporter.getInstance().recordException(e)
                DebugLog.log(" insertGroups error = ", e.message)
                Unit
            }
            2 -> {
                val e = p1 as Throwable
                CrashReporter.getInstance().recordException(e)
                DebugLog.log("DashboardViewModel  loadMembers : error = ", e.message)
                Unit
            }
            3 -> {
                // Only records the exception and writes no log line.
                CrashReporter.getInstance().recordException(p1 as Throwable)
                Unit
            }
            4 -> {
                val e = p1 as Throwable
                CrashReporter.getInstance().recordException(e)
                DebugLog.log("DashboardViewModel  switchCurrentGroup : error = ", e.message)
                Unit
            }
            5 -> Unit
            6 -> {
                val e = p1 as Throwable
                CrashReporter.getInstance().recordException(e)
                val message = e.message
                // A null message is logged as an empty string rather than skipped.
                Log.e("Family", message ?: "")
                Unit
            }
            // Passes the PickState through unchanged, but throws if it is null.
            7 -> (p1 as PickState?)!!
            8 -> {
                SemanticsProps.setType(p1 as SemanticsReceiver, 0)
                Unit
            }
            9 -> {
                SemanticsKeys.flag.setValue(p1 as SemanticsReceiver, true)
                Unit
            }
            10 -> Unit
            11 -> rm.c_2(p1 as CameraPosition)
            12 -> Unit
            13 -> {
                // Requires a MapView whose tag holds an rm.w0_2, since any other tag fails the
                // cast.
                val view: View = p1 as MapView
                val tagData = view.tag as rm.w0_2
                val callbacks = tagData.a
                val observer = tagData.b
                // The callbacks are unregistered from the view's context before the tag is
                // cleared, while they can still be reached through it.
                view.context.unregisterComponentCallbacks(callbacks)
                // The move to DESTROYED happens only when the compared state is past INITIALIZED,
                // so a value still at INITIALIZED is left unchanged.
                if (observer.b.compareTo(Lifecycle.State.INITIALIZED) > 0) {
                    observer.b(Lifecycle.State.DESTROYED)
                }
                // Clearing the tag drops the view's reference to the pair it held.
                view.tag = null
                Unit
            }
            14 -> false
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> rm.k2_2(p1 as LatLng)
            // Returns true for any value that is not a TaggedAnnotation, including null.
            19 -> p1 !is TaggedAnnotation
            20 -> {
                val range = p1 as Range
                "[${range.start}, ${range.end})"
            }
            21 -> {
                val list = p1 as List<*>
                val restore = Savers.styling.c as Function1<Any?, Any?>
                val first = list[0]
                // Each of the four entries is either false or null, meaning no styling, or a saved
                // value passed through the function held by Savers.styling. The results go to
                // StylingSet in list order.
                val style = if (first == false || first == null) null else restore.invoke(first) as TextStyling
                val second = list[1]
                val focusedStyle = if (second == false || second == null) null else restore.invoke(second) as TextStyling
                val third = list[2]
                val hoveredStyle = if (third == false || third == null) null else restore.invoke(third) as TextStyling
                val fourth = list[3]
                val pressedStyle = if (fourth == false || fourth == null) null else restore.invoke(fourth) as TextStyling
                StylingSet(style, focusedStyle, hoveredStyle, pressedStyle)
            }
            22 -> {
                val list = p1 as List<*>
                val second = list[1]
                // Only the ranges at position 1 may be absent, and a null text at position 0
                // throws at the !!.
                val ranges = if (second == false || second == null) null
                        else (Savers.ranges.c as Function1<Any?, Any?>).invoke(second) as List<*>
                val text = list[0] as String?
                StyledText(ranges, text!!)
            }
            23 -> Weight(p1 as Int)
            24 -> {
                val list = p1 as List<*>
                // Entries are read as Number, so saved Int, Float or Double values all convert to
                // Float.
                Transform((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
            }
            25 -> {
                val list = p1 as List<*>
                val restore = Savers.size.restore
                val first = list[0]
                // Unlike kind 21, this branch does not treat false as absent, and a null entry
                // makes !! throw.
                val firstLine = (if (first != null) restore.invoke(first) as SizeUnit else null)!!
                val second = list[1]
                val restLine = (if (second != null) restore.invoke(second) as SizeUnit else null)!!
                Indent(firstLine, restLine)
            }
            26 -> FontVariant(p1 as Int)
            27 -> Shift(p1 as Float)
            28 -> {
                val list = p1 as List<*>
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                // Ranges.pack combines start and end into one value before it is wrapped in
                // Selection, and both must be non-null.
                Selection(Ranges.pack(start, end))
            }
            else -> {
                val list = p1 as List<*>
                val first = list[0]
                // The fallback expects a three-entry list of color, offset and blur, all non-null.
                val color = (if (first != null) ColorSaver.restore.invoke(first) as ColorValue else null)!!
                val second = list[1]
                val offset = (if (second != null) Savers.offset.restore.invoke(second) as Point else null)!!
                val blur = (list[2] as Float?)!!
                Shadow(color, offset, blur)
            }
        }
    }
}
