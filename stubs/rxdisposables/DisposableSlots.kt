// Stand-in for RxJava 2's emitter disposable slot and CancellableDisposable (renamed): replace sets the emitter's disposable.
package rxdisposables

import io.reactivex.CompletableEmitter
import io.reactivex.MaybeEmitter
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable

typealias CancellableHandle = io.reactivex.internal.disposables.CancellableDisposable

object DisposableSlots {
    @JvmStatic
    fun replace(emitter: Any, disposable: Disposable) {
        when (emitter) {
            is CompletableEmitter -> emitter.setDisposable(disposable)
            is SingleEmitter<*> -> emitter.setDisposable(disposable)
            is MaybeEmitter<*> -> emitter.setDisposable(disposable)
            else -> throw IllegalArgumentException("Not an emitter: $emitter")
        }
    }
}
