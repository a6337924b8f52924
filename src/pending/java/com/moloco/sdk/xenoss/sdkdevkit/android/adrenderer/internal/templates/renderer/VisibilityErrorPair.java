/*
 * A three-argument coroutine function that packs a visibility flag and a RenderError, which may be
 * null, into a Pair with the same shape ShouldShowError reads. Each call builds a new instance
 * that holds the two values and runs it at once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.internal.publisher.CoroutineScopes;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;

public final class VisibilityErrorPair extends vu.j_2 implements Function3 {
    public boolean visible;
    public RenderError error;

    public VisibilityErrorPair(Continuation<? super VisibilityErrorPair> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object bool, Object error, Object obj) {
        // The first argument must be a non-null Boolean or unboxing throws, while the error
        // argument may be null and is kept as null.
        boolean isVisible = ((Boolean) bool).booleanValue();
        RenderError renderError = (RenderError) error;
        // A new instance is made for each call and the fields of this object are never written, so
        // separate calls never share captured values.
        VisibilityErrorPair visibilityErrorPair = new VisibilityErrorPair((Continuation) obj);
        visibilityErrorPair.visible = isVisible;
        visibilityErrorPair.error = renderError;
        return visibilityErrorPair.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineScopes.throwOnFailure(obj);
        return new Pair(Boolean.valueOf(this.visible), this.error);
    }
}
