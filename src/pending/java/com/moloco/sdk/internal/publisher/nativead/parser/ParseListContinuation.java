/*
 * Keeps parseAssets' state across suspensions: the list, the current element, a millisecond delay,
 * the resumed value and the step label. When resumed, it calls parseAssets again with this object.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

public final class ParseListContinuation extends iu.c_2 {
   public Object element;
   public long delayMillis;
   public Object result;
   public List list;
   public int label;

   public ParseListContinuation(gu.a_2<? super ParseListContinuation> completion) {
      super((gu.a_2) completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Integer.MIN_VALUE ORs in only the sign bit, so the step bits of label are kept while the
      // call is flagged as resumed.
      this.label |= Integer.MIN_VALUE;
      return NativeAdParser.parseAssets(null, null, 0L, this);
   }
}
