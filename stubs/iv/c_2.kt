// Stand-in for kotlinx-coroutines-rx2 under its shortened name: the subscribe step of rxMaybe, running a Room query block as a Maybe.
package iv

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.rx2.rxMaybe

class c_2<T : Any>(@JvmField val kind: Int, @JvmField val context: CoroutineContext, @JvmField val block: androidx.room.g1_2<T>) : MaybeOnSubscribe<T> {
    override fun subscribe(emitter: MaybeEmitter<T>) {
        val disposable = rxMaybe(context) { block.run() }
            .subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
        emitter.setDisposable(disposable)
    }
}
