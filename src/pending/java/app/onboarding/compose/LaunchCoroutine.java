/*
 * A suspend lambda that builds a LaunchBlock from the onboarding state, camera state, queue and
 * the two state holders. It then hands the block to com.facebook.appevents.g_2.x together with the
 * captured scope. create copies every captured field into a fresh instance bound to the new
 * continuation, and invoke calls create and then invokeSuspend on that copy. The body itself never
 * returns the suspended marker and finishes with Unit straight after the hand-off.
 */
package app.onboarding.compose;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.x1_2;

import app.map.setters.CameraState;

import continuation.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import onboarding.OnboardingState;

import suspending.SuspendLambda;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import util.CursorUtils;

// Launches LaunchBlock in the given scope.
public final class LaunchCoroutine extends SuspendLambda implements Function2 {
   public final CoroutineScope scope;
   public final OnboardingState state;
   public final CameraState repository;
   public final LinkedList queue;
   public final x1_2 saveState;
   public final a2_2 resultState;

   public LaunchCoroutine(CoroutineScope scope, OnboardingState state, CameraState repository, LinkedList queue, x1_2 saveState, a2_2 resultState, Continuation continuation) {
      // The 2 matches the two arguments invoke accepts.
      super(2, continuation);
      this.scope = scope;
      this.state = state;
      this.repository = repository;
      this.queue = queue;
      this.saveState = saveState;
      this.resultState = resultState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      x1_2 saveState = this.saveState;
      a2_2 resultState = this.resultState;
      return new LaunchCoroutine(this.scope, this.state, this.repository, this.queue, saveState, resultState, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LaunchCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CursorUtils.throwOnFailure(result);
      LaunchBlock block = new LaunchBlock(this.state, this.repository, this.queue, this.saveState, this.resultState, null);
      com.facebook.appevents.g_2.x(this.scope, null, block, 3);
      return Unit.INSTANCE;
   }
}
