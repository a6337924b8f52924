/*
 * Wraps a bound reference to a view model's handleEvent as a one-argument function, so join events
 * can be forwarded as a plain callback.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to JoinCircleViewModel.handleEvent
class EventHandlerRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function1<JoinCircleViewModel.JoinEvent, Any?> {

    /**
     * The cast throws if the bound receiver is not a JoinCircleViewModel.
     */
    override fun invoke(p0: JoinCircleViewModel.JoinEvent) {
        (receiver as JoinCircleViewModel).handleEvent(p0)
    }
}
