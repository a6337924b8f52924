/*
 * Coroutine body that switches the support state held in ContactSupportViewModel.mutableUiState to
 * SentSuccessfully. Email, name, feedback, both validity flags and the loading flag are copied
 * unchanged from the current value. create and invoke follow the SuspendLambda pattern: each run
 * gets a fresh instance bound to the same view model and a new continuation, and invoke starts it
 * with Unit.
 */
package com.brilabex.garvivo.android.support;

import com.moloco.sdk.internal.publisher.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import continuations.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

public final class SupportInputModeContinuation extends SuspendLambda implements Function2
{
    public final ContactSupportViewModel viewModel;

    public SupportInputModeContinuation(ContactSupportViewModel contactSupportViewModel, Continuation2 continuation)
    {
        super(2, continuation);
        this.viewModel = contactSupportViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        return new SupportInputModeContinuation(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        return ((SupportInputModeContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        MutableStateFlow<ContactSupportViewModel.UiState> mutableState;
        Object obj2;
        ContactSupportViewModel.UiState uiState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r0_2.N(obj);
        // Read, copy, then compareAndSet loop. If another writer changes the state between
        // getValue and compareAndSet, the swap fails and the copy is rebuilt from the newer value,
        // so a concurrent field update isn't lost.
        MutableStateFlow<ContactSupportViewModel.UiState> mutableState2 = this.viewModel.mutableUiState;
        do
        {
            obj2 = mutableState2.getValue();
            mutableState = mutableState2;
            uiState = (ContactSupportViewModel.UiState) obj2;
            SupportInputMode inputMode = SupportInputMode.Input;
        }
        while (!mutableState.compareAndSet(uiState, uiState.copy(uiState.getEmail(), uiState.getName(), uiState.getFeedback(), uiState.getEmailValid(), uiState.getNameValid(), uiState.getLoading(), SupportInputMode.SentSuccessfully)));
        return Unit.INSTANCE;
    }
}
