/*
 * Stores requestInit's state between suspension points: the requester, a pending value and result,
 * the metrics recorder and tracker, device and app info, and the step label. Resuming calls
 * requestInit on the owning InitRequester with this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.adcache.MetricTracker;
import com.moloco.sdk.acm.recorder.MetricsRecorderImpl;
import com.moloco.sdk.internal.services.AppInfo;
import com.moloco.sdk.internal.services.DeviceInfo;

public final class InitContinuation extends iu.c_2 {
   public InitRequester requester;
   public Object pendingValue;
   public Object pendingResult;
   public MetricsRecorderImpl recorder;
   public MetricTracker tracker;
   public DeviceInfo deviceInfo;
   public AppInfo appInfo;
   public Object result;
   public int label;
   public final InitRequester owner;

   public InitContinuation(InitRequester owner, gu.a_2<? super InitContinuation> completion) {
      super((gu.a_2) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // OR-ing in Integer.MIN_VALUE sets only the sign bit, which marks resumption while
      // preserving the step.
      this.label |= Integer.MIN_VALUE;
      return this.owner.requestInit(null, null, null, this);
   }
}
