// Stand-in for RxJava 2's OnSubscribe callbacks under the names the code implements: each is also the RxJava callback, so Completable/Single/Maybe.create take it.
package rx

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

interface CompletableStarter : CompletableOnSubscribe {
    fun subscribeCompletion(emitter: CompletableEmitter)

    override fun subscribe(emitter: CompletableEmitter) = subscribeCompletion(emitter)
}

interface ValueStarter : SingleOnSubscribe<Any?> {
    fun subscribeValue(emitter: SingleEmitter<Any?>)

    override fun subscribe(emitter: SingleEmitter<Any?>) = subscribeValue(emitter)
}

interface OptionalValueStarter : MaybeOnSubscribe<Any?> {
    fun subscribeOptional(emitter: MaybeEmitter<Any?>)

    override fun subscribe(emitter: MaybeEmitter<Any?>) = subscribeOptional(emitter)
}
