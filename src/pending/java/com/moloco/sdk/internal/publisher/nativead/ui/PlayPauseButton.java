/*
 * Three-argument Compose lambda that takes a playing flag, a Composer and change flags. It picks
 * the pause drawable while playing and the play-arrow drawable otherwise, tints it with z_2.e, and
 * passes it to g0_2.g together with the stored onClick and contentDescription.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;

import bv.g0_2;

import com.moloco.sdk.Drawables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import o3.z_2;

import ru.l_2;

public final class PlayPauseButton implements l_2 {
   public final Function0 onClick;
   public final String contentDescription;

   public PlayPauseButton(Function0<Unit> onClick, String contentDescription) {
      this.onClick = onClick;
      this.contentDescription = contentDescription;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      // Unboxing o throws NullPointerException if a null Boolean arrives.
      boolean isPlaying = (Boolean) o;
      Composer composer = (Composer) o1;
      int changed = ((Number) o2).intValue();
      ComposerImpl composerImpl;
      // Skips recomposition when the state is unchanged.
      if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).g(isPlaying) ? 4 : 2) : changed) & 0x13) == 18
              && (composerImpl = (ComposerImpl) composer).B()) {
         composerImpl.V();
      } else {
         e2_2 marker = a0_2.a;
         t3.c_2 icon = n4.b_2.a(isPlaying ? Drawables.moloco_twotone_pause_24 : Drawables.moloco_twotone_play_arrow_24, composer, 0);
         z_2.b.getClass();
         long tint = z_2.e;
         // onClick and contentDescription come straight from the constructor. 196608 and 972 are
         // fixed flag arguments.
         g0_2.g(icon, this.onClick, null, false, contentDescription, tint, 0L, 0L, null, 0L, composer, 196608, 972);
      }
      return Unit.a;
   }
}
