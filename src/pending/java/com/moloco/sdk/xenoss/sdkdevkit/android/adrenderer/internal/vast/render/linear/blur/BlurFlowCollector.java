/*
 * Collects a stream of blur flags for a video player. Each value is recorded on the shared
 * BannerState, a true value seeks the player to the position returned by the state's position
 * provider, and the state is updated after every value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rv.n_2;
import kotlin.coroutines.Continuation;

public final class BlurFlowCollector implements n_2 {
    public final BannerState blurState;
    public final VideoPlayer player;

    public BlurFlowCollector(BannerState bannerState, VideoPlayer videoPlayer) {
        this.blurState = bannerState;
        this.player = videoPlayer;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean isBlurred = ((Boolean) obj).booleanValue();
        this.blurState.blurred = Boolean.valueOf(isBlurred);
        if (isBlurred) {
            Function0 function0 = this.blurState.positionProvider;
            // With no provider set, a true value is still recorded and updated but the player is
            // not moved; false values never seek.
            if (function0 != null) {
                this.player.seekTo(((Number) function0.invoke()).longValue());
            }
        }
        // Runs for both true and false values, after the flag is stored and any seek is done, so
        // update sees the new state.
        this.blurState.update();
        return Unit.INSTANCE;
    }
}
