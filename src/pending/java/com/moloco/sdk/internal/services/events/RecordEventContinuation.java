/*
 * Keeps record's state across suspensions: the event name, the resumed value and the step label.
 * It resumes by calling record on the owning EventSender.
 */
package com.moloco.sdk.internal.services.events;

public final class RecordEventContinuation extends iu.c_2 {
   public String name;
   public Object result;
   public int label;
   public final EventSender owner;

   public RecordEventContinuation(EventSender owner, gu.a_2<? super RecordEventContinuation> completion) {
      super((gu.a_2) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Only the sign bit is added, to mark the resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.record(0L, null, null, this);
   }
}
