/*
 * Saves EventSender.flush's state across suspensions: the sender, the CoreService, the current,
 * pending and last EventMessage, a start time and the step label. When resumed, it calls flush on
 * the owning EventSender with this object.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.EventMessage;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService;

public final class FlushEventsContinuation extends iu.c_2 {
   public EventSender sender;
   public CoreService service;
   public EventMessage message;
   public EventMessage pendingMessage;
   public EventMessage lastMessage;
   public long startTime;
   public Object result;
   public int label;
   public final EventSender owner;

   public FlushEventsContinuation(EventSender owner, gu.a_2<? super FlushEventsContinuation> completion) {
      super((gu.a_2) completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags the re-entry as a resumption, and the step bits are left intact.
      this.label |= Integer.MIN_VALUE;
      return this.owner.flush(0L, null, this);
   }
}
