/*
 * Carries parseVideo's state between suspension points: the video asset, the VastAdLoader in use,
 * a millisecond delay, the resumed value and the step label. When resumed, it calls parseVideo
 * again with this object.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAdLoader;

public final class VastParseContinuation extends iu.c_2 {
   public Object result;
   public long delayMillis;
   public NativeAdModel.Asset.Video videoAsset;
   public VastAdLoader vastAdLoader;
   public int label;

   public VastParseContinuation(gu.a_2<? super VastParseContinuation> completion) {
      super((gu.a_2) completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Only the sign bit changes, which flags the re-entry, and the step bits stay as they were.
      this.label |= Integer.MIN_VALUE;
      return NativeAdParser.parseVideo(null, null, 0L, this);
   }
}
