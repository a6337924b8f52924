/*
 * Runs one of three pointer jobs chosen by first. Mode 0 builds EventFileTask job 0 inside
 * Logger2.runScoped, which relaunches this class in modes 1 and 2. Mode 1 hands a PointerBlock to
 * SideSheetMarginHelper.handle. Any other mode assembles offset callbacks and handlers over the
 * same OffsetModifierData into a DragGestureBlock.
 */
package app.tasks2

import app.sidesheet.util.SideSheetMarginHelper
import app.callbacks.DefaultCallback
import app.callbacks2.LambdaBinding
import app.input.PointerScope
import app.pointer.PointerBlock
import app.scroll.DragConstants
import app.scroll.DragGestureBlock
import com.brilabex.garvivo.android.utils.Logger2

class StartupRunner(
  private val taskId: PointerScope,
  private val scope: OffsetModifierData,
  private val first: Int
) {
    suspend fun run() {
        when (first) {
            // The lambda's receiver is passed as the TaskScope for those two launches.
            0 -> Logger2.runScoped { EventFileTask(taskId, scope).run(this) }
            1 -> SideSheetMarginHelper.handle(taskId, PointerBlock(scope, null, 1))
            else -> {
                val offsetCallback = OffsetCallback(scope, 0)
                val firstHandler = OffsetHandler(scope, 0)
                // The two handlers differ only by their second argument. The first is wrapped and
                // the second is passed directly.
                val secondHandler = OffsetHandler(scope, 1)
                val binding = LambdaBinding(scope, 15)
                val holder = ViewAttachHolder(offsetCallback, 3)
                val wrapped = kotlin.collections.d_2(firstHandler, 27)
                val defaultCallback = DefaultCallback(12)
                @Suppress("UNUSED_VARIABLE")
                val threshold = DragConstants.threshold
                // Each run creates a fresh LongRef, so no value carries over between runs.
                val ref = kotlin.jvm.internal.Ref.LongRef()
                SideSheetMarginHelper.handle(taskId, DragGestureBlock(
                    defaultCallback,
                    ref,
                    null,
                    holder,
                    binding,
                    secondHandler,
                    wrapped,
                    null))
            }
        }
    }
}
