/*
 * Coroutine body that runs the join for the code held in JoinCircleViewModel.uiState. It first
 * sets the state's second flag to true, then passes the stored code, after StringsKt.i0 and
 * toString, to joinCircle. Any exception from these steps is caught, and its message is written
 * into uiState with both flags false, so the failure ends up in the state rather than escaping the
 * coroutine.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join;

import com.moloco.sdk.internal.publisher.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import continuations.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

public final class VerifyCodeContinuation extends SuspendLambda implements Function2
{
    public final JoinCircleViewModel viewModel;

    public VerifyCodeContinuation(JoinCircleViewModel joinCircleViewModel, Continuation2 continuation)
    {
        super(2, continuation);
        this.viewModel = joinCircleViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        return new VerifyCodeContinuation(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        return ((VerifyCodeContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        Object obj2;
        Object obj3;
        JoinCircleViewModel joinCircleViewModel = this.viewModel;
        MutableStateFlow<JoinCircleViewModel.UiState> mutableState2 = joinCircleViewModel.uiState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r0_2.N(obj);
        try
        {
            do
            {
                obj3 = mutableState2.getValue();
            }
            while (!mutableState2.compareAndSet(obj3, JoinCircleViewModel.UiState.copy((JoinCircleViewModel.UiState) obj3, false, true, null, null, 25)));
            // The code is read from uiState after the update above, so it is the value
            // SubmitCodeContinuation stored before launching this coroutine.
            joinCircleViewModel.joinCircle(StringsKt.i0(((JoinCircleViewModel.UiState) mutableState2.getValue()).code).toString());
        }
        catch (Exception e)
        {
            // On failure, the message goes into the third copy slot, the one
            // SubmitCodeContinuation passes null for. e.getMessage() may itself be null.
            do
            {
                obj2 = mutableState2.getValue();
            }
            while (!mutableState2.compareAndSet(obj2, JoinCircleViewModel.UiState.copy((JoinCircleViewModel.UiState) obj2, false, false, e.getMessage(), null, 25)));
        }

        return Unit.INSTANCE;
    }
}
