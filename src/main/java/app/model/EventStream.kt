package app.model

import io.reactivex.subjects.PublishSubject

/** A stream of events (the map's tap positions): what is emitted goes to every subscriber. */
class EventStream {
    val events: PublishSubject<Any> = PublishSubject.create()

    fun emit(value: Any) = events.onNext(value)
}
