// Stand-in for Unity Ads SDK internals (renamed): lazy initializers of the pseudo-user invite view model's holders.
package com.unity3d.services.core.di

import app.mapitems.LiveEvent
import io.reactivex.disposables.CompositeDisposable

/** Kind 11 makes the subscription container; 12 to 16 make one event holder each. */
class i(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> CompositeDisposable()
        in 12..16 -> LiveEvent<Any?>()
        else -> throw IllegalArgumentException("di.i kind $kind")
    }
}
