/*
 * Bundles up to three captured values with a case number, so one callable type can run several
 * different suspending steps: filling a shared reference, settling a deferred task from a block's
 * outcome, emitting press interactions, collecting a stream, running gesture blocks under a flag
 * or a locked mutation, and joining a task before a block. The secondary constructors fix the case
 * for the deferred and task forms and leave first null. Case 6 builds a case-5 step, so the two
 * work as a pair.
 */
package app.db

import androidx.compose.runtime.n2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x3_2
import bw.ByteSource
import c4.withContext
import com.moloco.sdk.internal.publisher.r
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.q
import e4.PointerSample
import h2.PressHandler
import io.ktor.utils.io.e1_2
import io.ktor.utils.io.v0_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import ov.DeferredTask
import ov.Disposable
import ov.Task
import ov.TaskScope
import q3.TimeStamp
import rv.Stream
import v1.LockedMutation
import v1.MutationPriority
import v1.PressNode
import v1.PressTiming
import x1.AwaitScope
import x1.GestureController
import x1.GestureHandler
import x1.InputScope
import x1.PressTarget
import z1.InteractionEvent
import z1.InteractionSourceImpl
import z1.Press

/**
 * Suspending step whose work is chosen by [index]; the captured values are
 * kept in [first], [second] and [third].
 */
@Suppress("UNCHECKED_CAST")
class TransactionStep(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val index: Int
) : suspend (Any?) -> Unit {

    /**
     * Leaves first null, so it suits only cases that never read first (0, 1, 5, 7, 9 and the
     * default).
     */
    constructor(
        second: Any?,
        third: Any?,
        index: Int
    ) : this(null, second, third, index)

    /**
     * Always case 1: second is the deferred to settle and third is the block.
     */
    constructor(
        deferred: DeferredTask,
        block: suspend (TaskScope) -> Any?
    ) : this(null, deferred, block, 1)

    /**
     * Always case 9: the block starts only after the given task's join returns.
     */
    constructor(
        task: Task,
        block: suspend (TaskScope) -> Any?
    ) : this(null, task, block, 9)

    override suspend fun invoke(receiver: Any?) {
        when (this.index) {
            0 -> {
                val ref = this.second as Ref.ObjectRef<Any?>
                // The loaded value goes into the shared ObjectRef, so a caller holding the same
                // reference can read it once this step ends.
                ref.element = (this.third as LongClickAdapter).load()
            }

            1 -> {
                val deferred = this.second as DeferredTask
                // runCatching captures any throwable from the block, cancellation included, so the
                // deferred is settled whether the block returns or throws.
                val result = runCatching {
                    (this.third as suspend (TaskScope) -> Any?)(receiver as TaskScope)
                }
                val error = result.exceptionOrNull()
                if (error == null) {
                    // getOrNull yields the block's value, which may itself be null.
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
            }

            // Order matters: the call with tapDelay comes first, then the press is emitted, and
            // only then is it recorded as the node's currentPress.
            2 -> {
                val press = this.second as Press
                q(PressTiming.tapDelay)
                (this.first as InteractionSourceImpl).emit(press)
                (this.third as PressNode).currentPress = press
            }

            // Emits the event, then disposes the third value if one was given; a null third is
            // simply skipped.
            3 -> {
                (this.first as InteractionSourceImpl).emit(this.second as InteractionEvent)
                (this.third as Disposable?)?.dispose()
            }

            4 -> {
                val state = this.third as n2_2
                val flow = this.second as Stream
                val context = this.first as CoroutineContext
                // With an empty context the stream is collected in the current coroutine; any
                // other context is entered through withContext first.
                if (context == EmptyCoroutineContext) {
                    flow.collect(w3_2(state, 2))
                } else {
                    withContext(context, x3_2(flow, state, null, 1))
                }
            }

            5 -> {
                // inProgress is true only while the block runs; the finally resets it even when
                // the block throws or is cancelled.
                val inProgress = (this.second as GestureController).inProgress
                (inProgress as s3_2).value = true
                try {
                    (this.third as suspend (AwaitScope) -> Any?)(receiver as AwaitScope)
                } finally {
                    (inProgress as s3_2).value = false
                }
            }

            6 -> {
                val controller = this.first as GestureController
                val mutex = controller.mutex
                val gestureScope = controller.gestureScope
                val priority = this.second as MutationPriority
                // Wrapping the block as a case-5 step means the inProgress flag is toggled inside
                // the locked mutation run with this priority, mutex and scope.
                val step = TransactionStep(controller, this.third, 5)
                r(LockedMutation(priority, mutex, step, gestureScope, null))
            }

            7 -> {
                val handler = this.second as GestureHandler
                // The receiver is stored on the handler before the block runs on
                // handler.inputScope.
                handler.awaitScope = receiver as AwaitScope
                (this.third as suspend (InputScope) -> Any?)(handler.inputScope)
            }

            8 -> {
                val target = this.second as PressTarget
                // The raw sample timestamp is wrapped in a TimeStamp before being passed with the
                // target.
                val timestamp = (this.third as PointerSample).timestamp
                (this.first as PressHandler).invoke(target, TimeStamp(timestamp))
            }

            9 -> {
                val scope = receiver as TaskScope
                (this.second as Task).join()
                (this.third as suspend (TaskScope) -> Any?)(scope)
            }

            else -> {
                // Every index outside 0 to 9 lands here, so the receiver must be an e1_2.
                val channel = receiver as e1_2
                io.ktor.utils.io.q_2(
                    this.third as v0_2,
                    this.second as ByteSource,
                    channel.a,
                    8193L
                ).d(true)
                channel.a.f()
            }
        }
    }
}
