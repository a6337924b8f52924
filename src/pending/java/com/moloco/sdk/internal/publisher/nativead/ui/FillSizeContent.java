/*
 * Compose lambda that passes the FillElement from androidx.compose.foundation.layout.c_2.c to the
 * wrapped three-argument content, together with the Composer and fixed change flags.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.l_2;

public final class FillSizeContent implements Function2 {
   public final l_2 content;

   public FillSizeContent(l_2 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object o, Object changed) {
      Composer composer = (Composer) o;
      ComposerImpl composerImpl;
      // The V() path is taken only when the low two bits of changed equal 2 and composerImpl.B()
      // is true. For example, a changed value of 0, 1 or 3 always runs the else branch and invokes
      // content.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
         composerImpl.V();
      } else {
         e2_2 marker = a0_2.a;
         FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
         // content always receives 6 as its flags, whatever value changed held.
         Integer contentChanged = 6;
         this.content.invoke(fillElement, composer, contentChanged);
      }
      return Unit.a;
   }
}
