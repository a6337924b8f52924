/*
 * Coroutine body that launches the onboarding effect job. create copies every captured value into
 * a fresh instance bound to the given continuation, and invoke runs that instance's invokeSuspend
 * with Unit. invokeSuspend passes the resume value to r0_2.N, then hands a new OnboardingEffectJob
 * to c4.f_2.B with the stored scope. The job receives the same state, holder, queue and both state
 * objects.
 */
package paywall2;

import androidx.compose.runtime.v1_2;
import androidx.compose.runtime.y1;

import camera.CameraStateHolder;

import com.moloco.sdk.internal.publisher.r0_2;

import effects.OnboardingEffectJob;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;


import kotlinx.coroutines.CoroutineScope;
import upsell.PaywallUiState;
import kotlin.coroutines.Continuation;

public final class OnboardingEffectLambda extends vu.j_2 implements Function2 {

    public final CoroutineScope scope;

    public final PaywallUiState state;

    public final CameraStateHolder cameraStateHolder;

    public final LinkedList queue;

    public final v1_2 valueState;

    public final y1 holderState;

    public OnboardingEffectLambda(CoroutineScope scope, PaywallUiState paywallUiState, CameraStateHolder cameraStateHolder, LinkedList linkedList, v1_2 valueState, y1 holderState, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.state = paywallUiState;
        this.cameraStateHolder = cameraStateHolder;
        this.queue = linkedList;
        this.valueState = valueState;
        this.holderState = holderState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is made per call, so state from one run is never shared with the next,
        // apart from the captured objects themselves.
        return new OnboardingEffectLambda(this.scope, this.state, this.cameraStateHolder, this.queue, this.valueState, this.holderState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnboardingEffectLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        r0_2.N(obj);
        c4.f_2.B(this.scope, null, new OnboardingEffectJob(this.state, this.cameraStateHolder, this.queue, this.valueState, this.holderState, null), 3);
        // Unit is returned directly after handing off the job, so this body never returns
        // COROUTINE_SUSPENDED itself.
        return Unit.INSTANCE;
    }
}
