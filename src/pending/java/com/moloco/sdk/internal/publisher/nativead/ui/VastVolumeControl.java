/*
 * Compose lambda that draws holder.ad through VastComposables.vastPlayer. It adds a mute button
 * built from the volume-off and volume-up drawables, and wraps NativeAdComposables.defaultContent
 * in a ContentWrapper. One onClick handler fills all three VastClickCallbacks slots, and the
 * stored modifier and AdRendererOptions are forwarded unchanged. The player gets colour z_2.c,
 * while the mute icons use z_2.e.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;

import com.moloco.sdk.Drawables;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ContentWrapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickCallbacks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposables;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeDefaults;

import h3.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o3.z_2;

public final class VastVolumeControl implements Function2 {
   public final VideoAdHolder holder;
   public final Function0 onClick;
   public final u_2 modifier;
   public final AdRendererOptions options;

   public VastVolumeControl(VideoAdHolder holder, Function0<Unit> onClick, u_2 modifier, AdRendererOptions options) {
      this.holder = holder;
      this.onClick = onClick;
      this.modifier = modifier;
      this.options = options;
   }

   @Override
   public final Object invoke(Object o, Object $changed) {
      Composer composer = (Composer) o;
      ComposerImpl composerImpl;
      // The skip test is the same as the other lambdas here: low two bits equal to 2 plus B() true
      // bypass the player.
      if ((((Number) $changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
         composerImpl.V();
      } else {
         e2_2 marker = a0_2.a;
         // holder.ad is read afresh on every run of this branch, so the player always gets the
         // holder's current ad.
         VastRenderAd ad = holder.ad;
         z_2.b.getClass();
         long color = z_2.c;
         Function0 click;
         // Because the same onClick instance fills all three arguments, every click route in
         // VastClickCallbacks runs one handler.
         VastClickCallbacks clickCallbacks = new VastClickCallbacks(click = this.onClick, click, click);
         ComposerImpl impl = (ComposerImpl) composer;
         impl.d0(-1062465295);
         long iconColor = z_2.e;
         h3.g_2.a.getClass();
         // Both drawables are resolved on every run of the body. Volume-off is passed before
         // volume-up, and swapping them swaps the icons across the two argument positions.
         d3.e_2 muteButton = VastComposables.muteButton(0L, 0L, 0L, h3.d_2.b, null, iconColor, n4.b_2.a(Drawables.moloco_twotone_volume_off_24, impl, 0),
                 n4.b_2.a(Drawables.moloco_twotone_volume_up_24, impl, 0), impl, 559);
         impl.r(false);
         d3.e_2 content = NativeAdComposables.defaultContent;
         int stability = VastComposeDefaults.stability;
         impl.d0(718660168);
         d3.e_2 wrappedContent = d3.f_2.b(1901828083, impl, new ContentWrapper(content));
         impl.r(false);
         // The player gets colour z_2.c, the stored modifier and options, the mute button built
         // above and the wrapped default content. 818110848 and 9280 are fixed flag arguments.
         VastComposables.vastPlayer(ad, this.modifier, color, muteButton, null, null, null, null, clickCallbacks, null, null, wrappedContent, options, false, composer, 818110848, 9280);
      }
      return Unit.a;
   }
}
