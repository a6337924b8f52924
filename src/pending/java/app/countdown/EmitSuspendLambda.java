/*
 * Suspend function of a UiState and an enabled flag that returns the mode to show: value.mode when
 * enabled, otherwise CountdownMode.HIDDEN. invoke builds a fresh instance for each call, so the
 * two fields hold that call's arguments and are never shared between calls.
 */
package app.countdown;

import com.moloco.sdk.internal.publisher.r0_2;

import coroutine.Completion;

import functions.ComposableContent;

import lambdas.SuspendBlock;

import suspension.SuspendSignal;

import kotlin.Unit;

public final class EmitSuspendLambda extends SuspendBlock implements ComposableContent {
    public boolean enabled;
    public EmitSuspendLambda(int arity, Completion completion) {
        super(arity, completion);
    }
    @Override
    public final Object invoke(Object state, Object enabledFlag, Object completion) {
        var suspendLambda = new EmitSuspendLambda(3, (Completion) completion);
        suspendLambda.value = (CountdownViewModel.UiState) state;
        // Unboxing cast; a null flag throws NullPointerException.
        suspendLambda.enabled = (boolean) enabledFlag;
        Object invokeSuspend = suspendLambda.invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public CountdownViewModel.UiState value;
    @Override
    public final Object invokeSuspend(Object result) {
        var value = this.value;
        var enabled = this.enabled;
        SuspendSignal coroutine_suspended = SuspendSignal.COROUTINE_SUSPENDED;
        r0_2.N(result);
        if (enabled) {
            return value.mode;
        } else {
            return CountdownMode.HIDDEN;
        }
    }
}
