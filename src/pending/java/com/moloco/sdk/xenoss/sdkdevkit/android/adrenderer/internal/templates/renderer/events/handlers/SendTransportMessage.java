/*
 * Forwards one stored string to the handler's transport, cast to DefaultTransportWorkerProvider,
 * as a two-argument coroutine lambda. invoke builds a fresh instance through create and runs its
 * body at once. The body never suspends.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import com.moloco.sdk.internal.publisher.CoroutineScopes;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.DefaultTransportWorkerProvider;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that hands one message to the handler's transport; create passes the same handler
 * and message, so every launch sends the same string.
 */
public final class SendTransportMessage extends vu.j_2 implements Function2 {
    public final TransportHandler handler;
    public final String message;

    public SendTransportMessage(TransportHandler transportHandler, String str, Continuation<? super SendTransportMessage> continuation) {
        // Arity 2 matches invoke's two arguments, the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.handler = transportHandler;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the captured handler and message carry over into the
        // new instance.
        return new SendTransportMessage(this.handler, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendTransportMessage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineScopes.throwOnFailure(obj);
        ((DefaultTransportWorkerProvider) this.handler.transport).send(this.message);
        // Unit is returned directly and COROUTINE_SUSPENDED never is, so the caller sees
        // completion on the first call.
        return Unit.INSTANCE;
    }
}
