// Stand-in for RxBinding 2 (com.jakewharton.rxbinding2, an AAR): maps a click event to Unit.
package com.jakewharton.rxbinding2.internal

import io.reactivex.functions.Function

object VoidToUnit : Function<Any, Unit> {
    override fun apply(t: Any) = Unit
}
