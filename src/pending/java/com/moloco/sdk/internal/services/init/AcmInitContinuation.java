/*
 * Holds initializeAcm's suspended state, a MetricsRecorderImpl and a MetricTracker. When resumed,
 * it re-enters initializeAcm on the owning SdkInitializer.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.adcache.MetricTracker;
import com.moloco.sdk.acm.recorder.MetricsRecorderImpl;

public final class AcmInitContinuation extends iu.c_2 {
   public MetricsRecorderImpl recorder;
   public MetricTracker tracker;
   public Object result;
   public int label;
   public final SdkInitializer owner;

   public AcmInitContinuation(SdkInitializer owner, gu.a_2<? super AcmInitContinuation> completion) {
      super((gu.a_2) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags a resumed call, and the low bits keep the step.
      this.label |= Integer.MIN_VALUE;
      return this.owner.initializeAcm(null, null, this);
   }
}
