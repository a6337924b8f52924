/*
 * Coroutine body that turns the loading value off in ContactSupportViewModel.mutableUiState and
 * then posts ShowError on the view model's eventChannel. The state is written before the event is
 * sent, so anything reacting to ShowError already sees loading off. create and invoke build a
 * fresh instance bound to the same view model for each run.
 */
package com.brilabex.garvivo.android.support;

import com.moloco.sdk.internal.publisher.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import channels.SendResult;

import kotlinx.coroutines.flow.MutableStateFlow;

import continuations.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

public final class SupportSubmitContinuation extends SuspendLambda implements Function2
{
    public final ContactSupportViewModel viewModel;

    public SupportSubmitContinuation(ContactSupportViewModel contactSupportViewModel, Continuation2 continuation)
    {
        super(2, continuation);
        this.viewModel = contactSupportViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        return new SupportSubmitContinuation(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        return ((SupportSubmitContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        MutableStateFlow<ContactSupportViewModel.UiState> mutableState;
        Object obj2;
        ContactSupportViewModel.UiState uiState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r0_2.N(obj);
        ContactSupportViewModel contactSupportViewModel = this.viewModel;
        MutableStateFlow<ContactSupportViewModel.UiState> mutableState2 = contactSupportViewModel.mutableUiState;
        // Same retrying compareAndSet update as elsewhere. Every field is copied from the latest
        // value except the sixth copy argument, the slot other callers fill from getLoading(),
        // which becomes false.
        do
        {
            obj2 = mutableState2.getValue();
            mutableState = mutableState2;
            uiState = (ContactSupportViewModel.UiState) obj2;
        }
        while (!mutableState.compareAndSet(uiState, uiState.copy(uiState.getEmail(), uiState.getName(), uiState.getFeedback(), uiState.getEmailValid(), uiState.getNameValid(), false, uiState.getState())));
        // trySend doesn't suspend. Its outcome is wrapped in SendResult and returned as the
        // coroutine result instead of being checked here.
        return new SendResult(contactSupportViewModel.eventChannel.trySend(ShowError.INSTANCE));
    }
}
