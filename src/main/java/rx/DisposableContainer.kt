package rx

/** Holds subscriptions so they can be disposed together. */
typealias DisposableContainer = io.reactivex.disposables.CompositeDisposable
