/*
 * Holds the suspended state of the owner's awaitWithTimeout; on resume it records the result, sets
 * the sign bit of label and calls awaitWithTimeout again, passing itself.
 */
package app.db

import kotlin.jvm.internal.Ref
import vu.ContinuationFrame

class SuspendingLoad(
    val owner: LongClickAdapter,
    completion: ContinuationFrame
) : ContinuationFrame(completion) {

    var result: Any? = null
    var label: Int = 0
    var block: (() -> Any?)? = null
    var timeout: Long = 0L
    var resultRef: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return this.owner.awaitWithTimeout(
            0L,
            null,
            this
        )
    }
}
