/*
 * Collects unrelated static helpers in a companion object, alongside an abstract typeface factory
 * whose subclasses create fonts. The helpers cover view-tree lookup and layout sizing,
 * query-string parsing into a multimap builder, level-gated logging, main-thread checks and
 * posting, mapping of ad model objects to renderer models, RxJava error routing, serialization
 * descriptor builders, and a few composables. parseQuery depends on parseQueryPair, which depends
 * on the two trim finders. getViewSpec depends on toLayoutSize. All log helpers share the mutable
 * minLogLevel through isLoggable. On the instance side, findBestMatch scores fonts by weight and
 * italic, and createFromResourceFile loads a font through a temporary file that it deletes on
 * every path after creating it.
 */
package app.util

import app.callbacks2.n2_2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewParent

import androidx.compose.runtime.z0_2

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.SystemBarsRestartLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w2_2

import androidx.compose.ui.text.style.TextDecoration

import h3.u_2

import i4.n3_2
import i4.q1_2

import androidx.compose.ui.window.DialogProperties

import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

import ks.d0_2
import ks.f0_2

import o3.j1_2

import s4.j0_2
import s4.t_2
import s4.x_2

import sv.w_2

import t1.o0_2
import androidx.compose.animation.core.RepeatMode

import uv.b1_2
import uv.c1_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawStyle

abstract class AppUtils {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    companion object {

        @JvmField
        var minLogLevel = 3

        @JvmStatic
        fun findViewTreeParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) return parent
            val tag = view.getTag(p6.a_2.view_tree_disjoint_parent)
            return if (tag is ViewParent) tag else null
        }

        @JvmStatic
        fun getRootView(activity: Activity?): View? {
            // Returns null without touching the activity when rd.a_2.b reports this class. Plain
            // Exceptions are swallowed silently, while other Throwables go to rd.a_2.a. Both paths
            // return null.
            if (rd.a_2.b(AppUtils::class.java)) return null
            if (activity == null) return null
            try {
                // A missing window gives null; otherwise the root of the decor view is returned.
                val window = activity.window ?: return null
                return window.decorView.rootView
            } catch (e: Exception) {
            } catch (th: Throwable) {
                rd.a_2.a(AppUtils::class.java, th)
            }
            return null
        }

        @JvmStatic
        fun getViewSpec(resolver: ra.f_2): ra.h_2? {
            val view = resolver.a
            val includePadding = resolver.b
            val lp = view.layoutParams
            val h: ra.a_2 = toLayoutSize(lp?.width ?: -1, view.width, if (includePadding) view.paddingLeft + view.paddingRight else 0) ?: return null
            val lp2 = view.layoutParams
            val v: ra.a_2 = toLayoutSize(lp2?.height ?: -1, view.height, if (includePadding) view.paddingTop + view.paddingBottom else 0) ?: return null
            return ra.h_2(h, v)
        }

        @JvmStatic
        fun toLayoutSize(paramSize: Int, viewSize: Int, paddingSize: Int): ra.a_2? {
            if (paramSize == -2) return ra.b_2.a
            val insetParamSize = (paramSize - paddingSize)
            if (insetParamSize > 0) return ra.a_2.a_3(insetParamSize)
            val insetViewSize = (viewSize - paddingSize)
            if (insetViewSize > 0) return ra.a_2.a_3(insetViewSize)
            return null
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            // Folds the high 32 bits into the low 32 with xor, the same formula as Long.hashCode.
            // Example: 1L shl 32 has high word 1 and low word 0, giving 1.
            return (value xor (value ushr 32)).toInt()
        }

        @JvmStatic
        fun describeToken(token: Byte): String {
            return when {
                token == 1.toByte() -> "quotation mark '\"'"
                token == 2.toByte() -> "string escape sequence '\\'"
                token == 4.toByte() -> "comma ','"
                token == 5.toByte() -> "colon ':'"
                token == 6.toByte() -> "start of the object '{'"
                token == 7.toByte() -> "end of the object '}'"
                token == 8.toByte() -> "start of the array '['"
                token == 9.toByte() -> "end of the array ']'"
                token == 10.toByte() -> "end of the input"
                token == 127.toByte() -> "invalid token"
                else -> "valid token"
            }
        }

        @JvmStatic
        fun findTrimmedEnd(start: Int, end: Int, text: String): Int {
            // Walks backwards while the character before index is whitespace, never below start,
            // and returns an exclusive end. Example: text "ab  ", start 0, end 4 returns 2.
            var index = end
            while (index > start && text[index - 1].isWhitespace()) {
                index--
            }
            return index
        }

        @JvmStatic
        fun findTrimmedStart(start: Int, end: Int, text: String): Int {
            // Skips leading whitespace forward and returns end when the whole range is whitespace,
            // so pairing it with findTrimmedEnd yields an empty span.
            var index = start
            while (index < end && text[index].isWhitespace()) {
                index++
            }
            return index
        }

        @JvmStatic
        fun parseQuery(query: String): d0_2 {
            // An empty query returns ks.j_2.c directly without creating a builder.
            if (query.lastIndex < 0) return ks.j_2.c
            val buildMap = bv.g0_2.a()
            // At most 1000 '&'-separated pairs are read.
            var count = 0
            var equalsIndex = -1
            var start = 0
            val lastIndex = query.lastIndex
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    if (count == 1000) {
                        break
                    }
                    val charAt = query[index]
                    if (charAt != '&') {
                        // Only the first '=' in a segment is recorded, so "a=b=c" yields key "a"
                        // with value "b=c".
                        if (charAt == '=' && equalsIndex == -1) {
                            equalsIndex = index
                        }
                    } else {
                        parseQueryPair(buildMap, query, start, equalsIndex, index)
                        // Each flush moves start past the '&' and clears equalsIndex, so the next
                        // segment is parsed independently.
                        start = index + 1
                        count++
                        equalsIndex = -1
                    }
                    if (index == lastIndex) break
                    index++
                }
            }
            // When the scan stopped at the limit, the remaining text is not flushed, so nothing
            // after the thousandth '&' is added.
            if (count != 1000) {
                parseQueryPair(buildMap, query, start, equalsIndex, query.length)
            }
            return ks.g0_2(buildMap.b)
        }

        @JvmStatic
        fun parseQueryPair(builder: f0_2, text: String, start: Int, equalsIndex: Int, end: Int) {
            // Key and value are each trimmed of surrounding whitespace: " a = 1 " becomes a→"1". A
            // blank key drops the whole pair, so "=x" adds nothing. An empty value is kept, so
            // "a=" adds a with "".
            if (equalsIndex != -1) {
                val findTrimmedStart = findTrimmedStart(start, equalsIndex, text)
                val findTrimmedEnd = findTrimmedEnd(findTrimmedStart, equalsIndex, text)
                if (findTrimmedEnd > findTrimmedStart) {
                    val substring = text.substring(findTrimmedStart, findTrimmedEnd)
                    val findTrimmedStart2 = findTrimmedStart(equalsIndex + 1, end, text)
                    builder.e(substring, text.substring(findTrimmedStart2, findTrimmedEnd(findTrimmedStart2, end, text)))
                }
            } else {
                // A segment without '=' adds its trimmed text as a key with an empty list through
                // builder.d. Whitespace-only segments, such as between "&&", add nothing.
                val findTrimmedStart3 = findTrimmedStart(start, end, text)
                val findTrimmedEnd2 = findTrimmedEnd(findTrimmedStart3, end, text)
                if (findTrimmedEnd2 > findTrimmedStart3) {
                    val substring2 = text.substring(findTrimmedStart3, findTrimmedEnd2)
                    builder.d(substring2, emptyList<String>())
                }
            }
        }

        @JvmStatic
        fun logInfo(str: String, str2: String) {
            // The priorities used by these helpers (3, 4, 5, 6) are Log.DEBUG, Log.INFO, Log.WARN
            // and Log.ERROR. Each one is checked before Log is called.
            if (isLoggable(4, str)) {
                Log.i(str, str2)
            }
        }

        @JvmStatic
        fun logDebug(str: String, str2: String) {
            if (isLoggable(3, str)) {
                Log.d(str, str2)
            }
        }

        @JvmStatic
        fun logWarning(str: String, str2: String) {
            if (isLoggable(5, str)) {
                Log.w(str, str2)
            }
        }

        @JvmStatic
        fun logError(str: String, str2: String) {
            if (isLoggable(6, str)) {
                Log.e(str, str2)
            }
        }

        @JvmStatic
        fun isLoggable(level: Int, tag: String): Boolean {
            // Short-circuits on the shared threshold. Example: with minLogLevel 3, a DEBUG call
            // logs without asking Log.isLoggable, while VERBOSE depends on the tag's system
            // setting.
            return minLogLevel <= level || Log.isLoggable(tag, level)
        }

        @JvmStatic
        fun drawChildren(
            layout: t_2,
            canvas: o3.u_2,
            brush: Brush,
            alpha: Float,
            shadow: j1_2,
            textDecoration: TextDecoration,
            drawStyle: DrawStyle,
            blendMode: Int
        ) {
            // Paints every entry of layout.h with the same brush, alpha, shadow, decoration, style
            // and blend mode, calling canvas.d with 0 and the entry's b() after each one. Nothing
            // here undoes those canvas.d calls, so their effect remains once the method returns.
            val list = layout.h
            val size = list.size
            for (index in 0 until size) {
                val info = list[index] as x_2
                (info.a as s4.a_2).g(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode)
                canvas.d(0.0f, (info.a as s4.a_2).b())
            }
        }

        @JvmStatic
        fun ShowOptionalText(showCaption: Boolean, text: String, composer: androidx.compose.runtime.q_2, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.u_2
            composerImpl.e0(1696921940)
            // Merges the caller's bits with change flags for showCaption and text. S then decides
            // whether the body runs or V skips it.
            val changed2 = (if (composerImpl.g(showCaption)) 4 else 2) or changed or
                    (if (composerImpl.f(text)) 32 else 16)

            if (composerImpl.S(changed2 and 1, (changed2 and 0x493) != 1170)) {
                // With the caption hidden, it registers a restart lambda whose third argument is 0
                // and returns before the trailing registration, so exactly one restart lambda is
                // set on each path.
                if (!showCaption) {
                    val scope = composerImpl.t()
                    if (scope != null) {
                        scope.d = bq.e_2(text, changed, 0, showCaption)
                    }
                    return
                }
                var value = composerImpl.N()
                // The stored slot value is replaced by n2_2(15) and written back with m0 only
                // while it still equals the p_2.a sentinel, so later passes reuse the first
                // instance.
                if (value === androidx.compose.runtime.p_2.a) {
                    value = n2_2(15)
                    composerImpl.m0(value)
                }
                wb.k_2.a(
                    value as Function0<Unit>,
                    DialogProperties(false, false, false),
                    d3.f_2.e(2110535453, composerImpl, bq.f_2(text)),
                    composerImpl,
                    390
                )
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.t() ?: return
            scope.d = bq.e_2(text, changed, 1, showCaption)
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // On the main thread the runnable runs synchronously before this returns. Elsewhere it
            // is queued on the main looper and runs later. The boolean from post goes to mh.f_2.m
            // with the failure message.
            if (isMainThread()) {
                runnable.run()
            } else {
                mh.f_2.m(
                    "Unable to post to main thread",
                    Handler(Looper.getMainLooper()).post(runnable)
                )
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

        @JvmStatic
        fun toDomainModel(model: com.moloco.sdk.internal.ortb.model.n_2): p2_2 {
            val info = model.i
            val cat = info?.a
            val apiFramework = model.b
            val apiTechnologies = model.c
            val bundleID = model.a
            val language = model.d
            val wt = info?.b
            val state = model.f?.let { entry ->
                s2_2(
                    entry.a,
                    entry.b,
                    entry.c,
                    entry.d,
                    entry.e?.let { toCategoryModel(it) },
                    entry.f,
                    entry.g
                )
            }
            val chain = model.g?.let { entry ->
                q2_2(
                    entry.a,
                    entry.b,
                    entry.c?.let { toCategoryModel(it) })
            }
            // Absent h.b, h.c, h.d and h.e fall back to the literal defaults here, while h.a is
            // copied as is.
            val sprite = model.h?.let { entry ->
                w2_2(
                    entry.a,
                    entry.b ?: "#FFFFFF00",
                    entry.c ?: "#FF888888",
                    entry.d ?: 12,
                    entry.e ?: 9,
                )
            }
            return p2_2(
                cat,
                apiFramework,
                apiTechnologies,
                bundleID,
                language,
                wt,
                state,
                chain,
                sprite
            )
        }

        @JvmStatic
        fun toCategoryModel(category: com.moloco.sdk.internal.ortb.model.q_2): r2_2 {
            // A null list becomes an empty list, so r2_2 always receives a list, holding each
            // element's a in order.
            return r2_2(
                category.a,
                category.b?.let { list -> list.map { it.a } } ?: emptyList()
            )
        }

        @JvmStatic
        fun checkMainThread() {
            // Passes the result of isMainThread, with the message, to mh.f_2.m.
            mh.f_2.m("Not in application's main thread", isMainThread())
        }

        @JvmStatic
        fun throwInvalidSavedState(key: String) {
            // Always throws, so callers never continue past this call.
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        fun logError(str: String, str2: String, th: Throwable?) {
            if (isLoggable(6, str)) {
                Log.e(str, str2, th)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String, tr: Throwable?) {
            if (isLoggable(Log.WARN, tag)) {
                Log.w(tag, msg, tr)
            }
        }

        /** Logs the specified debug log message. */
        @JvmStatic
        fun logDebug(tag: String, msg: String, tr: Throwable?) {
            if (isLoggable(Log.DEBUG, tag)) {
                Log.d(tag, msg, tr)
            }
        }

        @JvmStatic
        fun propagateError(e: Throwable?) {
            // Null becomes an NPE. The listed types pass through unchanged, and anything else is
            // wrapped in UndeliverableException.
            val e2 = when (e) {
                null -> {
                    NullPointerException(
                        "onError called with null. Null values are generally not " +
                                "allowed in 2.x operators and sources."
                    )
                }
                is OnErrorNotImplementedException, is MissingBackpressureException, is IllegalStateException,
                is NullPointerException, is IllegalArgumentException,
                is CompositeException -> {
                    e
                }
                else -> {
                    UndeliverableException(e)
                }
            }
            // The stack trace is printed first, then the mapped error goes straight to the current
            // thread's handler. When no handler is set, Thread.getUncaughtExceptionHandler returns
            // the thread's ThreadGroup.
            e2.printStackTrace()
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e2)
        }

        @JvmStatic
        fun isFeatureEnabled(feature: String): Boolean {
            k9.q_2.a
            // Collects every registered k9.c_2 whose a equals the requested name. An unknown name
            // throws RuntimeException instead of returning false. With duplicates, the result is
            // true if any match reports a() or b().
            val features: Collection<k9.e_2> = Collections.unmodifiableSet(k9.c_2.c)
            val hashSet = HashSet<k9.e_2>()
            for (candidate in features) {
                if ((candidate as k9.c_2).a == feature) {
                    hashSet.add(candidate)
                }
            }
            if (hashSet.isEmpty()) {
                throw RuntimeException("Unknown feature $feature")
            }
            for (match in hashSet) {
                val internal = match as k9.c_2
                if (internal.a() || internal.b()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun buildDescriptor(
            serialName: String,
            kind: sv.v_2,
            typeParameters: Array<SerialDescriptor>,
            builder: Function1<sv.a_2, Unit>
        ): sv.p_2 {
            // Blank names throw, and kind w_2.a is refused with the class-specific message.
            // Otherwise the builder lambda runs first on a fresh sv.a_2, so the element count
            // taken from its c reflects everything the lambda added.
            if (!serialName.isBlank()) {
                if (kind != w_2.a) {
                    val descriptorBuilder = sv.a_2(serialName)
                    builder.invoke(descriptorBuilder)
                    return sv.p_2(
                        serialName,
                        kind,
                        descriptorBuilder.c.size,
                        typeParameters.toList(),
                        descriptorBuilder
                    )
                }
            } else {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        }

        @JvmStatic
        fun callRequireNonNull(callable: Callable<*>): Scheduler {
            try {
                val result = callable.call()
                // A null result is rejected with this message. That rejection and any failure from
                // call() are passed through ExceptionHelper.wrapOrThrow and rethrown.
                ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null")
                // A non-null result that is not a Scheduler fails this cast inside the try and is
                // also routed through wrapOrThrow.
                return result as Scheduler
            } catch (e: Throwable) {
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }

        @JvmStatic
        fun charToToken(c: Char): Byte {
            // Characters below '~' are looked up in wv.f_2.b by their code, and '~' and above give
            // 0. Example: '~' itself returns 0.
            return if (c < '~') wv.f_2.b[c.code] else 0
        }

        @JvmStatic
        fun buildSimpleDescriptor(s1: String, kind: sv.v_2, typeParameters: Array<SerialDescriptor>): sv.p_2 {
            // Uses j0_2(20) as the builder lambda, so the same checks as buildDescriptor apply.
            val function1 = j0_2(20) as Function1<sv.a_2, Unit>
            return buildDescriptor(s1, kind, typeParameters, function1)
        }

        @JvmStatic
        fun isEmulator(): Boolean {
            val fingerprint = Build.FINGERPRINT
            if (!fingerprint.startsWith("generic", false)) {
                if (!fingerprint.startsWith("unknown", false)) {
                    val model = Build.MODEL
                    if (!model.contains("google_sdk", false)) {
                        if (!model.contains("Emulator", false)) {
                            if (!model.contains("Android SDK built for x86", false)) {
                                val manufacturer = Build.MANUFACTURER
                                if (!manufacturer.contains("Genymotion", false)) {
                                    val brand = Build.BRAND
                                    if (brand.startsWith("generic", false)) {
                                        val device = Build.DEVICE
                                        if (device.startsWith("generic", false)) {
                                            return true
                                        }
                                    }
                                    if ("google_sdk" != Build.PRODUCT) {
                                        return false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun DotsCircleIndicator(
            modifier: u_2,
            dotCount: Int,
            dotSize: Float,
            segmentWidth: Float,
            duration: Int,
            composer: androidx.compose.runtime.q_2,
            changed: Int
        ) {
            var num = dotCount
            val f2: Float
            var num2 = duration
            var f = dotSize

            val composerImpl = composer as androidx.compose.runtime.u_2
            composerImpl.e0(1510636118)
            // The constant ORed into changed sets fixed bits before S decides between running the
            // body and skipping it with V.
            val changed2 = changed or 0x6db0

            if (composerImpl.S(changed2 and 1, (changed2 and 0x2493) != 9362)) {
                // When the body runs, the restart lambda receives 12, 4f, 26f and 2000 instead of
                // the passed count, size, width and duration. When skipped, the passed values go
                // through, with segmentWidth as f2.
                f = 4f
                val radius = 26f
                // Animates "baseRotation" from 0 to 360 over 2000 with RepeatMode.Restart. Its
                // value and the theme color from t2.n_2.a feed the draw lambda.
                val rotation = o0_2.a(o0_2.b("dotsCircle", composerImpl, 0), 0.0f, 360.0f,
                    t1.k_2.a(t1.k_2.c(2000, 2, t1.d0_2.c), RepeatMode.Restart, 4), "baseRotation", composerImpl, 29112, 0)
                val color = (composerImpl.j(t2.n_2.a) as t2.m_2).a
                val changedInstance = composerImpl.f(rotation) or composerImpl.e(color)
                var value = composerImpl.N()
                // The stored draw lambda is reused unless rotation or color changed or the slot is
                // still empty. In that case bq.h_2 is rebuilt and stored.
                if (!changedInstance && value !== androidx.compose.runtime.p_2.a) {
                    f2 = radius
                } else {
                    f2 = radius
                    val onDraw = bq.h_2(f2, f, color, rotation)
                    composerImpl.m0(onDraw)
                    value = onDraw
                }
                sh.g_2.a(modifier, value as Function1<Any?, Unit>, composerImpl, 6)
                num = 12
                num2 = 2000
            } else {
                composerImpl.V()
                f2 = segmentWidth
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = bq.DotsCircleIndicatorRestartLambda(modifier, num, f, f2, num2, changed)
            }
        }

        @JvmStatic
        fun randomRangeMessage(from: Number, until: Number): String {
            // Uses half-open notation. Example: (1, 1) gives "Random range is empty: [1, 1)."
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun createNamedBlock(name: String, createConfiguration: Function0<*>, body: Function1<*, *>): es.c_2 {
            return es.c_2(name, createConfiguration, body)
        }

        @JvmStatic
        fun createDefaultBlock(name: String, body: Function1<*, *>): es.c_2 =
            createNamedBlock(name, com.unity3d.services.core.di.g_2(21), body)

        @JvmStatic
        fun buildSerialDescriptor(serialName: String, kind: sv.o_2): b1_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            for (value in c1_2.a.values) {
                val kSerializer = value as KSerializer<*>
                if (serialName == kSerializer.descriptor.serialName) {
                    throw IllegalArgumentException(
                        """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${kSerializer.javaClass.kotlin.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
                    )
                }
            }
            return b1_2(serialName, kind)
        }

        @JvmStatic
        fun ProvideSystemBars(activity: Activity, composer: androidx.compose.runtime.q_2, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.u_2
            composerImpl.e0(-726701488)
            // When the caller's bits for activity are 0, they are filled in from whether f reports
            // the activity as changed.
            val changed2 = if ((changed and 6) == 0) {
                (if (composerImpl.f(activity)) 4 else 2) or changed
            } else {
                changed
            }

            if ((changed2 and 3) == 2 && composerImpl.B()) {
                composerImpl.V()
            } else {
                val windowFocused = (composerImpl.j(q1_2.t) as n3_2).a()
                composerImpl.d0(-1598620045)
                val changedInstance = composerImpl.g(windowFocused) or composerImpl.f(activity)
                var value = composerImpl.N()
                // The r0_2 effect block is rebuilt and stored when focus or activity changed or
                // the slot is empty. z0_2.c is then keyed on windowFocused.
                if (changedInstance || value === androidx.compose.runtime.p_2.a) {
                    value = r0_2(windowFocused, activity, null)
                    composerImpl.m0(value)
                }
                composerImpl.r(false)
                z0_2.c(composerImpl, windowFocused, value as Function2<Any?, Any?, Any?>)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = SystemBarsRestartLambda(activity, changed)
            }
        }

        @JvmStatic
        fun isAndroidR(): Boolean {
            // API level 30 is Android 11 (R). Later releases also return true.
            return Build.VERSION.SDK_INT >= 30
        }
    }

    abstract fun createFromFontFamily(
        context: Context?,
        family: b6.f_2?,
        resources: Resources?,
        style: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context?,
        list: List<*>?,
        style: Int
    ): Typeface? {
        // The base version always throws, so only subclasses that override it may call it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createFromFontInfo(
        context: Context?,
        fonts: Array<i6.i?>?,
        style: Int
    ): Typeface?

    open fun findBestMatch(style: Int, fonts: Array<i6.i>): i6.i? {
        // Bold requests weight 700, otherwise 400. Any weight gap costs at least 2, so it
        // outweighs an italic mismatch costing 1. Ties keep the earliest font because the
        // comparison is strict. An empty array returns null. Example: bold italic over [700
        // upright, 400 italic] scores 1 and 600, so the first font wins.
        pl.e_2(7)
        // Bold requests weight 700, otherwise 400.
        val requestedWeight = if ((style and Typeface.BOLD) == 0) {
            400
        } else {
            700
        }
        // Determine the desired italic state from the style. (It is either Typeface.ITALIC or not.)
        val requestedIsItalic = (style and Typeface.ITALIC) != 0
        var bestFont: i6.i? = null
        var minPenalty = Int.MAX_VALUE

        for (font in fonts) {
            // Penalty for differences in the italic state.
            val penalty = if (font.d == requestedIsItalic) 0 else 1
            val weightPenalty = Math.abs(font.c - requestedWeight) * 2
            val totalPenalty = weightPenalty + penalty

            if (bestFont == null || minPenalty > totalPenalty) {
                bestFont = font
                minPenalty = totalPenalty
            }
        }
        return bestFont
    }

    open fun createFromResourceFile(
        context: Context,
        resources: Resources?,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // A null temp file from jt.s_2.F returns null, and so does a false result from jt.s_2.w.
        // The finally clause deletes the file after createFromFile has read it, including on the
        // early return and on the RuntimeException path.
        val file = jt.s_2.F(context) ?: return null
        try {
            if (!jt.s_2.w(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null // We had issues reading the resource so return null.
        } finally {
            file.delete()
        }
    }
}
