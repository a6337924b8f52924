/*
 * Top-level helpers shared across the app: flow adapters, coroutine job cancellation and status
 * checks, argument and state guards, clamps, component registration builders, lazily created
 * singleton executors, view-tree owner lookup, frame-relative writes into a ChunkBuffer, color
 * formatting, text style defaulting and span-aware text measurement. Most functions are
 * independent and keep no state. The exception is the class loader lookup: getDynamiteClassLoader
 * fills the file-level loaderThread field first, through findOrCreateDynamiteThread, and only then
 * reads that thread's context class loader into the classLoader field. Both fields are cached
 * between calls. The executor getters each lazily build one shared instance stored on the
 * executor's own class.
 */
package app.util3

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.ExtractedText

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R

import bindings.ComponentBinding

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.model.PseudoInvite

import components.ComponentFactoryAdapter
import components.ComponentRegistration
import components.DashboardMapController

import coroutines.CancellableHandle
import coroutines.CompletionCallback
import coroutines.DisposableHandle
import coroutines.JobHandle
import coroutines.JobHolder
import coroutines.JobKey

import drawing.FillStyle

import errors.BranchMismatchException

import executors.DirectExecutor
import executors.HandlerExecutor
import executors.HighPriorityExecutor
import executors.IoExecutor
import executors.MainThreadHolder

import fonts.FontFamily
import fonts.FontStyle
import fonts.FontSynthesis
import fonts.FontWeight

import graphics.MarkerOptionsData

import input.PhotoChooserListener

import io.ktor.utils.io.h0_2
import io.ktor.utils.io.m_2
import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.plugins.RxJavaPlugins

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

import app.coroutine.actions.SuspendLambdaDispatch

import layout.LayoutDirection

import app.ui3.ListenerAdapter

import locales.PlatformLocales

import shapes.SizeHolder

import slots.ChunkBuffer

import support.SupportUtils

import app.tasks3.TaskDispatcher

import text.MapEntryDirect
import text.SpanStyleData
import text.StyleDefaults
import text.TextDefaults
import text.TextRanges
import text.TextStyle2

import textstyle.BaselineShift
import textstyle.GeometricTransform
import textstyle.Hyphens
import textstyle.LineBreak
import textstyle.TextAlign
import textstyle.TextDecoration
import textstyle.TextDirection
import textstyle.TextIndent
import textstyle.TextMotion
import textstyle.UnspecifiedForeground

import zs.u_2

/**
 * callbackFlow is cold, so the producer block built from the receiver runs once for each
 * collector.
 */
public fun u_2.asFlow(): Flow<Any?> =
    callbackFlow(SuspendLambdaDispatch(this, null, 6) as suspend ProducerScope<Any?>.() -> Unit)

/**
 * The conflated buffer keeps only the newest value while the collector is busy, and
 * distinctUntilChanged then drops repeats. For fast emissions 1, 1, 2 a slow collector may see
 * only 1 and 2, or just 2. flowOn moves the upstream and these operators onto the IO dispatcher;
 * the collector keeps its own context.
 */
public fun flowOnIoDispatcher(flow: Flow<Any?>): Flow<Any?> {
    val buffered = flow.buffer(Channel.CONFLATED).distinctUntilChanged()
    com.moloco.sdk.internal.scheduling.b_2()
    return buffered.flowOn(Dispatchers.IO)
}

/**
 * Wrapping the cause in a coroutine CancellationException keeps it visible to completion handlers.
 */
fun cancelWithCause(message: String, cause: Throwable, job: JobHandle) {
    job.cancel(kotlinx.coroutines.CancellationException(message, cause))
}

/**
 * A context without a Job leaves this as a no-op.
 */
fun CoroutineContext.cancelJob(cause: CancellationException) {
    this[JobKey] ?.cancel(cause)
}

/**
 * Cancelling first means join waits only for the job's cancellation to finish, not for its normal
 * work.
 */
suspend fun JobHandle.cancelAndJoin() {
    cancel(null)
    return join()
}

/**
 * message.toString() turns a null message into the text "null", not an empty message.
 */
fun checkArgument(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Variant without a message, for call sites that need no detail.
 */
@Throws(IllegalArgumentException::class)
public inline fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * Both bounds are inclusive. For example, value 5 with range [0, 3] throws "name is out of range
 * of [0, 3] (too high)", and a null name prints as "null".
 */
public fun checkInRange(value: Int, min: Int, max: Int, name: String?) {
    if (value < min) {
        throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
    } else if (value > max) {
        throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
    }
}

/**
 * Zero passes; only negative values throw.
 */
fun checkNonNegative(value: Int) {
    if (value < 0) {
        throw IllegalArgumentException()
    }
}

/**
 * As in checkArgument, a null message becomes the text "null".
 */
fun checkNotNull(value: Any?, message: String?) {
    if (value == null) {
        throw NullPointerException(message.toString())
    }
}

fun checkState(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(message)
    }
}

/**
 * NaN fails both comparisons and is returned unchanged. Otherwise, for example, clampFloat(1.5f,
 * 0f, 1f) gives 1f.
 */
public fun clampFloat(value: Float, min: Float, max: Float): Float {
    return if (value < min) {
        min
    }else {
        if (value > max) max else value
    }
}

/**
 * Example: clampInt(-3, 0, 10) gives 0 and clampInt(7, 0, 10) gives 7.
 */
public fun clampInt(value: Int, min: Int, max: Int): Int {
    return if (value < min) {
        min
    }else {
        if (value > max) max else value
    }
}

/**
 * Builds a type-1 registration with no dependencies, whose factory wraps a binding of the given
 * name and version.
 */
public fun createComponent(name: String, version: String): ComponentRegistration {
    val binding = ComponentBinding(name, version)
    val builder = ComponentRegistration.builder(ComponentBinding::class.java)
    builder.type = 1
    builder.factory = ComponentFactoryAdapter(binding)
    return builder.build()
}

/**
 * Unlike createComponent, this registration declares a required Context dependency, and its
 * factory is a TaskDispatcher that holds the name and listener.
 */
public inline fun createContextComponent(name: String, listener: ListenerAdapter): ComponentRegistration {
    val builder = ComponentRegistration.builder(ComponentBinding::class.java)
    builder.type = 1
    builder.addDependency(DashboardMapController.required(Context::class.java))
    builder.factory = TaskDispatcher(28, name, listener)
    return builder.build()
}

public fun File.ensureDirectoryExists() {
    // Throws only when the path is absent, mkdirs fails and it is still not a directory. The final
    // isDirectory check accepts a directory that appeared between the calls. A path that already
    // exists passes at the first check.
    if (!exists() && !mkdirs() && !isDirectory) {
        throw IOException("Could not create directory at $this")
    }
}

/**
 * Double-checked lazy creation: the synchronized block's value is discarded, and let reads the
 * now-set static instance again.
 */
public fun getDirectExecutor(): DirectExecutor = DirectExecutor.instance ?: synchronized(DirectExecutor::class.java) {
    if(DirectExecutor.instance == null) {
        DirectExecutor.instance = DirectExecutor()
    }
}.let { DirectExecutor.instance }

/**
 * Throws the job's own cancellation exception when it is no longer active; a context without a Job
 * never throws.
 */
public inline fun CoroutineContext.ensureActive() {
    get(JobKey)?.run {
        if (!isActive) throw getCancellationException()
    }
}

suspend fun h0_2.awaitBufferedBytes() {
    // A throwable returned by b() is rethrown before any size check.
    b()?.let { throw it }
    // Channels without the flag only wait once 1 MiB has been buffered.
    if ((this as? m_2)?.b != true) {
        // 1048576 bytes is 1 MiB; for example, a size of 500000 returns here without calling g().
        if (d().size.toInt() < 1048576) {
            return
        }
    }
    g()
}


/**
 * Finds a [ViewModelStoreOwner] by walking up the view tree, if any.
 */
fun View.findViewModelStoreOwner(): ViewModelStoreOwner? =
    generateSequence(this) {
        // The sequence starts at this view and ends as soon as the parent lookup does not yield a
        // View. Because the sequence is lazy, the walk stops at the nearest view whose tag holds
        // an owner.
        if (it is View) SupportUtils.findViewTreeParent(it) as? View else null
    }
        .mapNotNull { it.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner }
        .firstOrNull()

/**
 * Passing null clears the tag, so findViewModelStoreOwner continues past this view to its
 * ancestors.
 */
fun View.setViewModelStoreOwner(owner: ViewModelStoreOwner?) {
    setTag(R.id.view_tree_view_model_store_owner, owner)
}

public fun ChunkBuffer.setTopValue(index: Int, value: Any?) {
    // The index is relative to the bottom of the top frame, top minus the frame's offset. For
    // example, top 10, offset 3 and index 1 write elements[8].
    frames[depth - 1].let {
        elements[top - it.offset + index] = value
    }
}

public fun ChunkBuffer.setTopTwoValues(firstIndex: Int, first: Any?, secondIndex: Int, second: Any?) {
    frames[depth - 1].let {
        // Both indices are added to the same frame bottom, so they address slots in the top frame
        // only.
        val bottom = top - it.offset
        elements.apply {
            set(firstIndex + bottom, first)
            set(secondIndex + bottom, second)
        }
    }
}

fun ChunkBuffer.setTopThreeValues(first: Any?, second: Any?, third: Any?) {
    frames[depth - 1].let {
        // Fills the first three slots of the top frame in order, starting at its bottom.
        val bottom = top - it.offset
        elements.apply {
            set(bottom, first)
            set(bottom + 1, second)
            set(bottom + 2, third)
        }
    }
}


/**
 * 把整数颜色转成 rgba 字符串
 * @param color   整数 color
 */
fun colorToRgbaString(color: Int): String {
    // Locale.US keeps the decimal point a period whatever the device locale. Alpha is scaled to
    // 0..1 with three decimals; for example, 0x80FF0000 yields "rgba(255,0,0,0.502)", since 128 /
    // 255 ≈ 0.502.
    return String.format(Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(color),
        Color.green(color),
        Color.blue(color),
        Color.alpha(color) / 255.0
    )
}

/**
 * Reports the whole text as the extracted content, so an input method receives a full snapshot
 * rather than a partial one.
 */
fun PhotoChooserListener.toExtractedText(): ExtractedText {
    val text = annotated.text
    return ExtractedText().also {
        it.text = text
        it.startOffset = 0
        it.partialEndOffset = text.length
        // In ExtractedText, a partialStartOffset of -1 marks the entire text as changed.
        it.partialStartOffset = -1
        it.selectionStart = TextRanges.rangeStart(selection)
        it.selectionEnd = TextRanges.rangeEnd(selection)
        // Text without a line break is flagged as single-line.
        it.flags = if (!annotated.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    }
}

@Synchronized fun getDynamiteClassLoader(): ClassLoader? {
    if (classLoader == null) {
        if (loaderThread == null) {
            loaderThread = Looper.getMainLooper().getThread().getThreadGroup()
                ?.findOrCreateDynamiteThread()
        }
        val thread: Thread? = loaderThread
        classLoader = thread?.let {
            var loader: ClassLoader? = null
            // The context class loader is read while holding the thread's monitor. A
            // SecurityException is logged and leaves the result null.
            synchronized(thread) {
                try {
                    loader = thread.getContextClassLoader()
                } catch (e: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to get thread context classloader " + e.message
                    )
                }
                // Returns the loader from the let lambda, not from the enclosing function.
                return@let loader
            }
        }
    }
    return classLoader
}

@JvmField
var classLoader: ClassLoader? = null

@JvmField
var loaderThread: Thread? = null

fun ThreadGroup.findOrCreateDynamiteThread(): Thread? {
    // Locking the Void class object serializes every caller of this function across threads.
    synchronized(Void::class.java) {
        var thread: Thread? = null
        try {
            val activeGroupCount: Int = activeGroupCount()
            val threadGroups = arrayOfNulls<ThreadGroup>(activeGroupCount)
            // ThreadGroup.enumerate(ThreadGroup[]) also collects nested groups, so a matching
            // group anywhere under the receiver is found.
            enumerate(threadGroups)
            var threadGroupExtractedFromList: ThreadGroup? = null

            for (threadGroupIndex in 0 until activeGroupCount) {
                val candidate = threadGroups[threadGroupIndex]!!
                if ("dynamiteLoader" == candidate.getName()) {
                    threadGroupExtractedFromList = candidate
                    break
                }
            }
            // If no group named "dynamiteLoader" exists, a new one is created as a child of the
            // receiver.
            val threadGroup = threadGroupExtractedFromList ?: ThreadGroup(this, "dynamiteLoader")
            val numThreads: Int = threadGroup.activeCount()
            val threads = arrayOfNulls<Thread>(numThreads)
            threadGroup.enumerate(threads)
            val threadName = "GmsDynamite"

            for (threadIndex in 0 until numThreads) {
                val candidate = threads[threadIndex]!!
                if (threadName == candidate.getName()) {
                    // An existing thread with the expected name is reused rather than started
                    // again.
                    return candidate
                }
            }

            // The new thread gets a null context class loader before it starts. A
            // SecurityException from any step above is logged, and the function returns null
            // unless the thread was already built.
            thread = DynamiteThread(threadGroup, threadName)
            thread.setContextClassLoader(null)
            thread.start()
        } catch (e: SecurityException) {
            Log.w(
                "DynamiteLoaderV2CL",
                "Failed to enumerate thread/threadgroup " + e.message
            )
        }
        return thread
    }
}

/**
 * Same lazy singleton pattern as getDirectExecutor, wrapping a Handler bound to the main looper.
 */
fun getMainThreadHandler(): HandlerExecutor  =
    MainThreadHolder.instance ?: synchronized(MainThreadHolder::class.java) {
        if(MainThreadHolder.instance == null) {
            MainThreadHolder.instance = HandlerExecutor(Handler(Looper.getMainLooper()))
        }
    }.let { MainThreadHolder.instance }

/**
 * Same lazy singleton pattern, keyed on HighPriorityExecutor's class.
 */
public fun getHighPriorityExecutor(): HighPriorityExecutor = HighPriorityExecutor.instance ?: synchronized(HighPriorityExecutor::class.java) {
    if(HighPriorityExecutor.instance == null) {
        HighPriorityExecutor.instance = HighPriorityExecutor()
    }
}.let { HighPriorityExecutor.instance }

/**
 * Same lazy singleton pattern, keyed on IoExecutor's class.
 */
public fun getIoExecutor(): IoExecutor = IoExecutor.instance ?: synchronized(IoExecutor::class.java) {
    if(IoExecutor.instance == null) {
        IoExecutor.instance = IoExecutor()
    }
}.let { IoExecutor.instance }

/**
 * A context with no Job counts as active, so callers keep running outside any job.
 */
public inline fun CoroutineContext.isJobActive(): Boolean{
    return this[JobKey] ?.run {
        isActive
    } ?: true
}

fun Class<*>.reportDuplicateSubscription() {
    val className = name
    // The error is routed through the RxJava plugin error handler rather than thrown to the
    // caller. The message names the receiver class twice.
    RxJavaPlugins.onError(
        ProtocolViolationException(
            "It is not allowed to subscribe with a(n) " + className + " multiple times. Please create " +
                    "a fresh instance of " + className + " and subscribe that to the target source instead."
        )
    )
}

/**
 * Returns a copy of this style with every unspecified span and paragraph value replaced by its default,
 * resolving the text direction against [direction].
 */
fun TextStyle2.mergeTextStyle(direction: LayoutDirection): TextStyle2 {
    val span = this.spanStyle
    val color = span.color
    // UnspecifiedForeground is the marker for an unset color; any other value, including
    // transparent, is kept.
    val resolvedColor = if (color == UnspecifiedForeground) StyleDefaults.COLOR else color
    // Units without type bits are unspecified.
    val fontSize = span.fontSize
    val resolvedFontSize = if ((fontSize and 0xff00000000L) == 0L) StyleDefaults.FONT_SIZE else fontSize
    val fontWeight = span.fontWeight ?: FontWeight.NORMAL
    // A missing font style falls back to value 0, and a missing synthesis falls back to
    // FontSynthesis.ALL.
    val fontStyle = FontStyle(span.fontStyle?.value ?: 0)
    val fontSynthesis = FontSynthesis(span.fontSynthesis?.value ?: FontSynthesis.ALL)
    val fontFamily = span.fontFamily ?: FontFamily.DEFAULT
    val featureSettings = span.fontFeatureSettings ?: ""
    val letterSpacing = span.letterSpacing
    val resolvedLetterSpacing =
        if ((letterSpacing and 0xff00000000L) == 0L) StyleDefaults.LETTER_SPACING else letterSpacing
    val baselineShift = BaselineShift(span.baselineShift?.multiplier ?: 0.0f)
    val geometricTransform = span.textGeometricTransform ?: GeometricTransform.NONE
    val localeList = span.localeList ?: PlatformLocales.current()
    val background = span.background
    // Only this exact background value is replaced; every other value passes through.
    val resolvedBackground = if (background == 16L) StyleDefaults.BACKGROUND else background
    val decoration = span.textDecoration ?: TextDecoration.NONE
    val shadow = span.shadow ?: MarkerOptionsData.NONE
    val drawStyle = span.drawStyle ?: FillStyle
    // The span's platformStyle is passed through as is, without defaulting.
    val resolvedSpan = SpanStyleData(
        resolvedColor,
        resolvedFontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        featureSettings,
        resolvedLetterSpacing,
        baselineShift,
        geometricTransform,
        localeList,
        resolvedBackground,
        decoration,
        shadow,
        span.platformStyle,
        drawStyle
    )

    val paragraph = this.paragraphStyle
    val hyphens = paragraph.hyphens
    var lineBreak = paragraph.lineBreak
    val textAlign = if (paragraph.textAlign == TextAlign.UNSPECIFIED) TextAlign.START else paragraph.textAlign
    var textDirection = paragraph.textDirection
    // CONTENT becomes the content-based direction with a fallback taken from the layout direction:
    // ordinal 0 gives CONTENT_OR_LTR and 1 gives CONTENT_OR_RTL. Any other ordinal throws.
    if (textDirection == TextDirection.CONTENT) {
        textDirection = when (direction.ordinal) {
            0 -> TextDirection.CONTENT_OR_LTR
            1 -> TextDirection.CONTENT_OR_RTL
            else -> throw BranchMismatchException()
        }
    } else if (textDirection == TextDirection.UNSPECIFIED) {
        // An unspecified direction becomes a fixed LTR or RTL by the same ordinal mapping.
        textDirection = when (direction.ordinal) {
            0 -> TextDirection.LTR
            1 -> TextDirection.RTL
            else -> throw BranchMismatchException()
        }
    }
    var lineHeight = paragraph.lineHeight
    // Uses the same type-bit test as the span units: a line height without type bits takes the
    // default.
    if ((lineHeight and 0xff00000000L) == 0L) {
        lineHeight = TextDefaults.LINE_HEIGHT
    }
    val textIndent = paragraph.textIndent ?: TextIndent.NONE
    // A line break of 0 counts as unset.
    if (lineBreak == 0) {
        lineBreak = LineBreak.DEFAULT
    }
    val resolvedHyphens = if (hyphens == Hyphens.UNSPECIFIED) Hyphens.NONE else hyphens
    val textMotion = paragraph.textMotion ?: TextMotion.DEFAULT
    val resolvedParagraph = MapEntryDirect(
        textAlign,
        textDirection,
        lineHeight,
        textIndent,
        paragraph.platformStyle,
        paragraph.lineHeightStyle,
        lineBreak,
        resolvedHyphens,
        textMotion
    )
    // The outer platformStyle is carried over unchanged.
    return TextStyle2(resolvedSpan, resolvedParagraph, this.platformStyle)
}

fun runBlockingInterruptible(block: Function2<Any?, Any?, Any?>): Any? {
    // Clears a pending interrupt so it cannot abort the blocking run.
    Thread.interrupted()
    val task = androidx.lifecycle.w_2(block, null)
    return com.facebook.appevents.g_2.I(EmptyCoroutineContext, task)
}

fun createEmptyHandle(): JobHolder = JobHolder(null)

public inline fun createFixedSize(size: Float): SizeHolder = SizeHolder(size)

/**
 * Returns the handle that unregisters the handler. CancellableHandle jobs attach it directly;
 * other jobs get it through invokeOnCompletionWith, together with the handler's completion key.
 */
fun invokeOnCompletion(
    job: JobHandle,
    onCancelling: Boolean,
    handler: CompletionCallback
): DisposableHandle =
    if (job is CancellableHandle) job.attach(
        onCancelling,
        handler
    ) else job.invokeOnCompletionWith(
        handler.onCompletionKey(),
        onCancelling,
        handler::invoke
    )

/**
 * Measures the bounds of [sequence] between [start] and [end], applying metric affecting spans.
 */
fun measureTextBounds(paint: TextPaint, sequence: CharSequence, start: Int, end: Int): Rect {
    if (sequence is Spanned) {
        // Starting the search at start - 1 also catches a span that begins exactly at start. If
        // the first transition is end, no metric-affecting span touches the range, and the plain
        // measurement below is used.
        if (sequence.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
            val rect = Rect()
            val spanRect = Rect()
            val spanPaint = TextPaint()
            var current = start
            while (current < end) {
                val next = sequence.nextSpanTransition(current, end, MetricAffectingSpan::class.java)
                val spans = sequence.getSpans(current, next, MetricAffectingSpan::class.java)
                // The paint is reset from the caller's paint for every run, so one run's span
                // changes never carry into the next.
                spanPaint.set(paint)
                for (span in spans) {
                    // Empty spans are skipped so they cannot change the paint.
                    if (sequence.getSpanStart(span) != sequence.getSpanEnd(span)) {
                        span.updateMeasureState(spanPaint)
                    }
                }
                // The CharSequence overload of getTextBounds exists only from API 29; older
                // versions measure the String copy.
                if (Build.VERSION.SDK_INT >= 29) {
                    spanPaint.getTextBounds(sequence, current, next, spanRect)
                } else {
                    spanPaint.getTextBounds(sequence.toString(), current, next, spanRect)
                }
                // Run widths are added into right while left stays 0. For example, runs 40 and 25
                // wide give right 65. top and bottom take the extremes, and because the rect
                // starts at zero, the baseline is always inside.
                rect.right = spanRect.width() + rect.right
                rect.top = Math.min(rect.top, spanRect.top)
                rect.bottom = Math.max(rect.bottom, spanRect.bottom)
                current = next
            }
            return rect
        }
    }
    val rect = Rect()
    if (Build.VERSION.SDK_INT >= 29) {
        paint.getTextBounds(sequence, start, end, rect)
        return rect
    }
    paint.getTextBounds(sequence.toString(), start, end, rect)
    return rect
}

/**
 * error() throws IllegalStateException that names the context when it has no Job.
 */
fun CoroutineContext.requireJob(): JobHandle {
    val job = get(JobKey)
    return job ?: error("Current context doesn't contain Job in it: $this")
}

/**
 * Return a list of [PseudoInvite] without the invites to groups that the user already belongs to
 * @param inviteList the list of [PseudoInvite]
 */
fun filterOrphanedInvites(inviteList: ArrayList<PseudoInvite>?): List<PseudoInvite> {
    // A null or empty list returns emptyList() without reading the stored member.
    return if (!inviteList.isNullOrEmpty()) {

        // Collects the IDs of the groups the current member belongs to.
        val userGroupIds =
            App.instance.storage.getCurrentMember().Groups.map { it.getID() }

        // Keeps invites whose GroupID is not among the member's groups. For example, with groups A
        // and B, invites to A and C return only C.
        inviteList.filter { invite ->
            userGroupIds.contains(invite.GroupID).not()
        }

    } else {
        emptyList()
    }
}
