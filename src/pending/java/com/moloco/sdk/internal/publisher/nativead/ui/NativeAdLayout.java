/*
 * Compose lambda that wraps its stored content in a new FillSizeContent, passes that through
 * d3.f_2.b, and hands the result to z3.f_2.b together with the Composer.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.l_2;

public final class NativeAdLayout implements Function2 {
   public final l_2 content;

   public NativeAdLayout(l_2 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object o, Object changed) {
      Composer composer = (Composer) o;
      ComposerImpl composerImpl;
      // The test matches FillSizeContent's: only flags whose low two bits are 2, with B() true,
      // skip the body.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
         composerImpl.V();
      } else {
         e2_2 marker = a0_2.a;
         // Each run of this branch builds a fresh FillSizeContent around the same content. 3072
         // and 7 are passed exactly as written.
         z3.f_2.b(null, null, null, d3.f_2.b(-964093233, composer, new FillSizeContent(this.content)), composer, 3072, 7);
      }
      return Unit.a;
   }
}
