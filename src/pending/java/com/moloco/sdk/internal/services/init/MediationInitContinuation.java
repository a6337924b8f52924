/*
 * Keeps initialize's suspended state: the manager, the mediation name and MediationInfo, and a
 * metrics recorder. When resumed, it re-enters initialize on the owning SdkInitializer.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricsRecorderImpl;
import com.moloco.sdk.publisher.MediationInfo;

public final class MediationInitContinuation extends iu.c_2 {
   public SdkInitializer manager;
   public String mediationName;
   public MediationInfo mediationInfo;
   public MetricsRecorderImpl recorder;
   public Object result;
   public int label;
   public final SdkInitializer owner;

   public MediationInitContinuation(SdkInitializer owner, gu.a_2<? super MediationInitContinuation> completion) {
      super((gu.a_2) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the call as resumed, and the low bits still select the step.
      this.label |= Integer.MIN_VALUE;
      return this.owner.initialize(null, null, null, this);
   }
}
