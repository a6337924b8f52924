/*
 * A coroutine predicate over a (visibility, error) pair that yields true when the boolean is true
 * or an error is present. create stores the pair on a fresh instance, and invoke evaluates it at
 * once without suspending.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.internal.publisher.CoroutineScopes;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class ShouldShowError extends vu.j_2 implements Function2 {
    public Object input;

    public ShouldShowError(Continuation<? super ShouldShowError> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShouldShowError shouldShowError = new ShouldShowError(continuation);
        // The pair is kept on the new instance, so invokeSuspend reads it from input and not from
        // its own argument.
        shouldShowError.input = obj;
        return shouldShowError;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShouldShowError) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineScopes.throwOnFailure(obj);
        Pair pair = (Pair) this.input;
        // Examples: (false, null) gives false, (false, someError) gives true, and (true, null)
        // gives true; a null first element throws when it is unboxed.
        return Boolean.valueOf(((Boolean) pair.getFirst()).booleanValue() || ((RenderError) pair.getSecond()) != null);
    }
}
