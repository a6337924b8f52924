/*
 * Coroutine body run when a join code is submitted in JoinCircleViewModel. It stores the code in
 * uiState, tracks a submit_code tap, and launches VerifyCodeContinuation on the IO dispatcher to
 * do the join. The state write comes first because VerifyCodeContinuation reads the code back from
 * uiState rather than receiving it, so swapping the order would let it join with an older code.
 * create rebuilds the lambda with the same view model and code for each run.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join;

import androidx.lifecycle.k1_2;

import com.moloco.sdk.internal.publisher.r0_2;

import analytics.events.Analytics;
import analytics.events.AnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;

import continuations.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import scopes.ViewModelScope;

import builders.CoroutineLauncher;

public final class SubmitCodeContinuation extends SuspendLambda implements Function2
{
    public final JoinCircleViewModel viewModel;
    public final String code;

    public SubmitCodeContinuation(JoinCircleViewModel joinCircleViewModel, String str, Continuation2 continuation)
    {
        super(2, continuation);
        this.viewModel = joinCircleViewModel;
        this.code = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        return new SubmitCodeContinuation(this.viewModel, this.code, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        return ((SubmitCodeContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        MutableStateFlow<JoinCircleViewModel.UiState> mutableState;
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r0_2.N(obj);
        JoinCircleViewModel joinCircleViewModel = this.viewModel;
        MutableStateFlow<JoinCircleViewModel.UiState> mutableState2 = joinCircleViewModel.uiState;
        // Retrying compareAndSet update. copy receives the current state, false for both flags,
        // null in the slot VerifyCodeContinuation uses for an error message, this.code, and the
        // value 15. A failed swap rebuilds the copy from the newer state.
        do
        {
            obj2 = mutableState2.getValue();
            mutableState = mutableState2;
        }
        while (!mutableState.compareAndSet(obj2, JoinCircleViewModel.UiState.copy((JoinCircleViewModel.UiState) obj2, false, false, null, this.code, 15)));
        Analytics.track(new AnalyticsEvent.ButtonTap("submit_code", "permissions"));
        ViewModelScope viewModelScope = k1_2.a(joinCircleViewModel);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // launch returns at once, so this coroutine finishes while the verification runs
        // separately in the view model's scope.
        CoroutineLauncher.launch(viewModelScope, Dispatchers.getIO(), new VerifyCodeContinuation(joinCircleViewModel, null), 2);
        return Unit.INSTANCE;
    }
}
