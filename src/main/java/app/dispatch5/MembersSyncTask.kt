/*
 * Callable that, unless skipSync is set, merges members into one Completable, each member mapped
 * through RxLambda(18) by the kind-13 DelegatingAdapter; nothing runs until the caller subscribes.
 */
package app.dispatch5

import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.navigation.LambdaDispatcher as RxLambda
import java.util.concurrent.Callable

class MembersSyncTask(val skipSync: Boolean, val members: List<*>) : Callable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        return if (skipSync) {
            xt.f_2.a
        } else {
            // Members are emitted on the io scheduler once subscribed.
            Observable.fromIterable(members)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(DelegatingAdapter(RxLambda(18), 13) as Function<Any?, CompletableSource>)
                .subscribeOn(Schedulers.io())
        }
    }
}
