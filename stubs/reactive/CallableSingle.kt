// Stand-in for RxJava 2 (io.reactivex:rxjava) under a renamed package: CompletableFromAction, a completable that runs the action when subscribed.
package reactive

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.functions.Action

class CallableSingle(@JvmField val action: Action) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.fromAction(action).subscribe(observer)
    }
}
