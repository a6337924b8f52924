package state

import analytics.events.InviteState
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * The start state found from invite links and install attribution; replays the latest to each
 * subscriber.
 */
class StateSubject : Observable<InviteState>() {
    private val subject = BehaviorSubject.create<InviteState>()

    val value: InviteState? get() = subject.value

    fun isTransitionStarted() = subject.hasValue()

    fun onNext(state: InviteState) = subject.onNext(state)

    override fun subscribeActual(observer: Observer<in InviteState>) = subject.subscribe(observer)
}
