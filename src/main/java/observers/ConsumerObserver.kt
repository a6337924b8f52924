package observers

/** A completable's observer made of an error consumer and a completion action. */
typealias ConsumerObserver = io.reactivex.internal.observers.CallbackCompletableObserver
