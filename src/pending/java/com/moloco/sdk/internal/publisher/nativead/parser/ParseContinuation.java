/*
 * Saves parseAsset's state while it is suspended: the current asset element, the value delivered
 * on resume and the step label. When resumed, it calls parseAsset again with this object.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdModel;

public final class ParseContinuation extends iu.c_2 {
   public NativeAdModel.Asset.Element asset;
   public Object result;
   public int label;

   public ParseContinuation(gu.a_2<? super ParseContinuation> completion) {
      super((gu.a_2) completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks this call as a resumption, and the low bits still hold the step
      // to continue from.
      this.label |= Integer.MIN_VALUE;
      return NativeAdParser.parseAsset(null, null, this);
   }
}
