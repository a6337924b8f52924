package sn

/** The stream subscriptions a screen holds until it is destroyed. */
typealias SubscriptionBag = io.reactivex.disposables.CompositeDisposable
