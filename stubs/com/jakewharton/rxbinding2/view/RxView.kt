// Stand-in for RxBinding 2 (com.jakewharton.rxbinding2:rxbinding, an AAR): view clicks as an Observable.
package com.jakewharton.rxbinding2.view

import android.view.View
import io.reactivex.Observable

object RxView {
    @JvmStatic
    fun clicks(view: View): Observable<Any> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
