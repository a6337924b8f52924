/*
 * Packs several suspend lambdas into one continuation class, and kind picks which one runs. A
 * caller goes through invoke, which calls create to copy the captured fields into a fresh instance
 * and then runs invokeSuspend on that copy. invokeSuspend is a label-driven state machine: label 0
 * starts the block, label 1 resumes after its suspension point, and any other label throws. The
 * first, second, receiver, third and fourth fields hold each kind's captured values. Kind 3 also
 * rewrites first, second and receiver to carry its loop state across suspensions.
 */
package app.tasks2

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Lifecycle
import callbacks.SuspendAction
import com.brilabex.garvivo.android.utils.CoroutineUtils
import coroutinebase.SuspendLambdaBase
import coroutinecore.Continuation
import coroutineintrinsics.CoroutineState
import coroutinescope.CoroutineScope
import coroutinescope.Job
import coroutineutil.Coroutines
import editing.EditState
import features.Flags
import flows.Flow
import geometry.Rect
import gesturehandlers.GestureStartHandler
import imageloader.EventListener
import imageloader.ImageLoaderImpl
import imagerequest.ImageRequest
import imagesize.ImageSize
import inputmethod.InputMethodManagerImpl
import inputmethod.InputRequest
import inputmethod.InputSession
import inputmethod.InputSessionHolder
import inputmethod.RequestAdapter
import interceptor.InterceptorChain
import kotlin.coroutines.CoroutineContext
import platform.PlatformTextInputHost
import pointer.PointerScope
import refs.ValueRef
import results.ResultChecks
import runtime.NothingValueException
import selection.DragScope
import selection.GestureBlock
import selection.SelectionDragger
import selection.SelectionHandle
import selection.SelectionHandler
import selection.SelectionOffset
import taskmodel.Task
import tasksync.TaskRunner
import text.TextRanges
import textinput.InputOptions
import textinput.InputService
import textinput.OffsetMapping
import textinput.TextFieldValue
import viewrequest.ViewRequester
import viewrequest.ViewRequesterImpl

/**
 * Several suspend blocks sharing one class; [kind] selects which block runs.
 */
class CoroutineBlock : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0 for a fresh run. It is set to 1 just before each suspending call, so a resume
     * enters the label-1 path. Any other value makes invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Picks the branch in create and invokeSuspend. create turns any value outside 0 to 6 into 7,
     * which runs the pointer-gesture branch.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind. Kind 3 overwrites it with the task iterator before each delay so
     * the loop can continue after resuming.
     */
    @JvmField
    var first: Any? = null

    /**
     * Its type depends on kind. Kind 3 overwrites it with the task about to be submitted before
     * each delay.
     */
    @JvmField
    var second: Any? = null

    /**
     * Kinds 4 to 7 receive the lambda receiver here from create. Kinds 0 to 2 use it as an
     * ordinary captured value, and kind 3 saves its runner here while suspended.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Unlike first, second and receiver, third and fourth are set only by constructors and never
     * change during a run.
     */
    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(
        requester: ViewRequester,
        value: TextFieldValue,
        state: TextFieldState,
        layoutHolder: LayoutResultHolder,
        offsetMapping: OffsetMapping,
        completion: Continuation?
    ) : super(2, completion) {
        // The text field state goes into receiver, and create for kind 1 reads it back from the
        // same slot.
        kind = 1
        first = requester
        second = value
        receiver = state
        third = layoutHolder
        fourth = offsetMapping
    }

    /**
     * Kind 3 keeps the runner in third and the task list in fourth, so first, second and receiver
     * stay null until the loop saves its state.
     */
    constructor(runner: TaskRunner, tasks: List<*>, completion: Continuation?) : super(2, completion) {
        kind = 3
        third = runner
        fourth = tasks
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation?,
        kind: Int
    ) : super(2, completion) {
        // Leaves receiver null. create fills it afterwards for kinds 4 to 7.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        receiver: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation?,
        kind: Int
    ) : super(2, completion) {
        // Used for kinds 0 and 2, whose receiver is a captured value and not supplied by the
        // caller.
        this.kind = kind
        this.receiver = receiver
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Returns a fresh instance for each invocation, so every run starts at label 0 with its own
     * field copies. Kinds 4 to 7 take value as their receiver, while kinds 0 to 3 ignore value and
     * carry over their captured fields.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        when (kind) {
            0 -> return CoroutineBlock(receiver, first, second, third, fourth, completion, 0)
            1 -> return CoroutineBlock(
                first as ViewRequester,
                second as TextFieldValue,
                receiver as TextFieldState,
                third as LayoutResultHolder,
                fourth as OffsetMapping,
                completion
            )
            // The cast only narrows fourth to Bitmap?, so a null bitmap is accepted here.
            2 -> return CoroutineBlock(receiver, first, second, third, fourth as Bitmap?, completion, 2)
            3 -> return CoroutineBlock(third as TaskRunner, fourth as List<*>, completion)
            4 -> {
                val block = CoroutineBlock(first, second, third, fourth, completion, 4)
                block.receiver = value
                return block
            }
            5 -> {
                val block = CoroutineBlock(first, second, third, fourth, completion, 5)
                block.receiver = value
                return block
            }
            6 -> {
                val block = CoroutineBlock(first, second, third, fourth, completion, 6)
                block.receiver = value
                return block
            }
            else -> {
                // Every unmatched kind is rebuilt as 7, so later dispatch on the copy always takes
                // the final branch.
                val block = CoroutineBlock(first, second, third, fourth, completion, 7)
                block.receiver = value
                return block
            }
        }
    }

    /**
     * Runs a fresh copy from create. For kind 4 the result of invokeSuspend is dropped and
     * COROUTINE_SUSPENDED is returned: that branch either returns COROUTINE_SUSPENDED or throws,
     * so this value matches what it would give.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            4 -> {
                (create(p1, p2 as Continuation) as CoroutineBlock).invokeSuspend(Unit)
                return CoroutineState.COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2 as Continuation) as CoroutineBlock).invokeSuspend(Unit)
        }
    }

    /**
     * In each branch, throwOnFailure checks the previous result and label is set to 1 before the
     * suspending call. COROUTINE_SUSPENDED is passed up when that call suspends, and on resume the
     * result is checked again before finishing.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Collects a flow built from the snapshot in first into a StateCollector bound to the
            // text field state. TextFieldInput.release(state) runs on normal completion, on a
            // failure while starting, and on a failed resume, but not while suspended.
            0 -> {
                val state = receiver as TextFieldState
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        // A failed resume still releases the state before the error is rethrown.
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        TextFieldInput.release(state)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val snapshot = first as androidx.compose.runtime.a2_2
                        val flow = androidx.compose.runtime.g0_2.t(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.n_2(snapshot, 2)
                        )
                        val collector = StateCollector(
                            state,
                            second as InputService,
                            third as EditState,
                            fourth as InputOptions,
                            0
                        )
                        // Set before collect so that, if collection suspends, the resume takes the
                        // label-1 path and then releases the state.
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        TextFieldInput.release(state)
                        throw e
                    }
                }
                TextFieldInput.release(state)
                return Unit
            }
            // Finds the cursor rectangle at the end of the selection and asks the view requester
            // to bring it into view. This is the only suspension point of the branch.
            1 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val requester = first as ViewRequester
                    val value = second as TextFieldValue
                    val delegate = (receiver as TextFieldState).textDelegate
                    val layout = (third as LayoutResultHolder).value
                    val offsetMapping = fourth as OffsetMapping
                    label = 1
                    // Maps the selection end from original to transformed text. For example, with
                    // an identity mapping a selection ending at 5 gives offset 5.
                    val offset = offsetMapping.toTransformed(TextRanges.end(value.selection))
                    val rect: Rect
                    // An offset inside the text uses its own cursor rect. An offset at or past the
                    // end uses the previous character: in a 5-character text, offset 5 uses
                    // cursorRect(4). Offset 0 in an empty text falls back to a rect from (0, 0) to
                    // (1, height of the default text size).
                    if (offset < layout.input.text.value.length) {
                        rect = layout.cursorRect(offset)
                    } else if (offset != 0) {
                        rect = layout.cursorRect(offset - 1)
                    } else {
                        val size = TextSizing.defaultTextSize(delegate.style, delegate.density, delegate.fontResolver)
                        // The low 32 bits of the packed size hold the height.
                        rect = Rect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    val requested = (requester as ViewRequesterImpl).bringIntoView(rect, this)
                    // Any non-suspended result from bringIntoView is treated as Unit, so the
                    // branch returns Unit unless the request suspended.
                    if ((if (requested !== suspended) Unit else requested) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs the image request through the loader's interceptors. It starts at index 0 with
            // the request as both the initial and the current request. The last chain argument is
            // true only when fourth holds a non-null Bitmap.
            2 -> {
                val request = receiver as ImageRequest
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(value)
                } else {
                    ResultChecks.throwOnFailure(value)
                    val chain = InterceptorChain(
                        request,
                        (first as ImageLoaderImpl).interceptors,
                        0,
                        request,
                        second as ImageSize,
                        third as EventListener,
                        (fourth as Bitmap?) != null
                    )
                    label = 1
                    // Whatever proceed returns, including COROUTINE_SUSPENDED, becomes this
                    // block's return value. After a resume, the resumed result is returned
                    // instead.
                    value = chain.proceed(request, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            // Increments the queue's pendingCount once, then waits 30,000 ms before submitting
            // each task in list order. For example, three tasks are submitted about 30 s, 60 s and
            // 90 s after the block starts. An empty list returns Unit right after the increment.
            3 -> {
                var runner = third as TaskRunner
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val iterator: Iterator<*>
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val task = second as Task
                    iterator = first as Iterator<*>
                    // Restores the runner, iterator and task saved before the delay, then submits
                    // the task that was waiting before moving on to the next one.
                    runner = receiver as TaskRunner
                    ResultChecks.throwOnFailure(result)
                    runner.queue.submit(task)
                } else {
                    ResultChecks.throwOnFailure(result)
                    runner.queue.pendingCount.incrementAndGet()
                    iterator = (fourth as List<*>).iterator()
                }
                while (iterator.hasNext()) {
                    val task = iterator.next() as Task
                    // Locals are lost when invokeSuspend returns COROUTINE_SUSPENDED, so the loop
                    // state is kept in fields for the resume path.
                    receiver = runner
                    first = iterator
                    second = task
                    label = 1
                    if (Coroutines.delay(30000L, this) === suspended) {
                        return suspended
                    }
                    runner.queue.submit(task)
                }
                return Unit
            }
            // Builds an InputSession for the host view, hands it to the optional second callback,
            // publishes it in holder.session, then starts the input method. When Flags.enabled is
            // set, it also launches a SuspendAction in the scope. The branch never returns
            // normally: it returns COROUTINE_SUSPENDED, or it clears holder.session and rethrows.
            4 -> {
                val holder = third as InputSessionHolder
                val host = first as PlatformTextInputHost
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val error: Throwable
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val view: View = host.view
                    val manager = InputMethodManagerImpl(view)
                    val session = InputSession(host.view, RequestAdapter(fourth as InputRequest), manager)
                    if (Flags.enabled) {
                        // Launched before the session is published, and only while Flags.enabled
                        // is true.
                        com.facebook.appevents.g_2.x(scope, null, SuspendAction(holder, manager, null, 26), 3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSession = second as Function1<Any?, Any?>?
                    if (onSession != null) {
                        onSession.invoke(session)
                    }
                    // Published before startInputMethod so the session is reachable while the
                    // input method runs. The code at the end of this branch clears it on every
                    // exit that throws.
                    holder.session = session
                    error = try {
                        label = 1
                        // The call's return value is not examined. The branch returns
                        // COROUTINE_SUSPENDED right after the call, and only an exception reaches
                        // the catch.
                        host.startInputMethod(session, this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    error = try {
                        ResultChecks.throwOnFailure(result)
                        // A successful resume has no value to give, so it turns into
                        // NothingValueException. This ends in the same cleanup as a failure.
                        throw NothingValueException()
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Reached on every error path, so holder.session never keeps a session whose input
                // method has stopped.
                holder.session = null
                throw error
            }
            // Rejects the INITIALIZED target state and finishes at once if the lifecycle is
            // already DESTROYED. Otherwise it runs a block, built from the context in third and
            // the flow in fourth, inside a new scope through CoroutineUtils.scoped.
            5 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as androidx.compose.runtime.p2_2
                    val lifecycle = first as Lifecycle
                    val state = second as Lifecycle.State
                    val block = androidx.compose.runtime.a3_2(
                        third as CoroutineContext,
                        fourth as Flow,
                        scope,
                        null,
                        27
                    )
                    label = 1
                    // The check comes after label is set, so an INITIALIZED state throws
                    // IllegalArgumentException with label already 1.
                    if (state == Lifecycle.State.INITIALIZED) {
                        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                    }
                    var outcome: Any?
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        outcome = Unit
                    } else {
                        // Any non-suspended outcome of the scoped call is reduced to Unit.
                        outcome = CoroutineUtils.scoped(androidx.lifecycle.u0_2(lifecycle, state, block, null), this)
                        if (outcome !== suspended) {
                            outcome = Unit
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Drives a drag on a selection handle. The dragger's start value is taken from the
            // handle's initial position for the captured offset, then dragger.drag runs with a
            // start handler and an end callback.
            6 -> {
                val offset = third as SelectionOffset
                val handle = second as SelectionHandle
                val dragger = first as SelectionDragger
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as DragScope
                    // Set before drag is called, so the value is already in place when the drag
                    // begins.
                    dragger.startValue = SelectionHandle.initialPosition(handle, offset)
                    val job = fourth as Job
                    // The start handler gets the handle, dragger, job and drag scope. The end
                    // callback gets the handle, dragger and offset.
                    val onStart = GestureStartHandler(handle, dragger, job, scope)
                    val onEnd = androidx.room.b_2(handle, dragger, offset, 9)
                    label = 1
                    if (dragger.drag(onStart, onEnd, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val pointerScope = first as PointerScope
                    val block = GestureBlock(
                        scope,
                        second as TextSelectionState,
                        third as ValueRef,
                        fourth as SelectionHandler,
                        null
                    )
                    label = 1
                    if (Coroutines.runScoped(pointerScope, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
