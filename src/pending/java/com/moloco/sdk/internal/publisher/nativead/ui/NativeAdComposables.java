/*
 * Copies ComposableSingletons.content into defaultContent when this class is initialized.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

public abstract class NativeAdComposables {
   public static final d3.e_2 defaultContent;

   static {
      ComposableSingletons.INSTANCE.getClass();
      defaultContent = ComposableSingletons.content;
   }
}
