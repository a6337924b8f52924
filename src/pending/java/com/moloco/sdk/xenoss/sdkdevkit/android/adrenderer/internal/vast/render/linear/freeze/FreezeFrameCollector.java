/*
 * Collects show and hide flags for a freeze-frame image view. A true flag shows the cached frame
 * if there is one, or otherwise hands a single FreezeFrameLoader to the view's scope. A false flag
 * makes the view invisible while it keeps its layout space.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.graphics.Bitmap;

import kotlin.Unit;

import rv.n_2;
import kotlin.coroutines.Continuation;

public final class FreezeFrameCollector implements n_2 {
    public final FreezeFrameView freezeView;

    public FreezeFrameCollector(FreezeFrameView view) {
        this.freezeView = view;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        if (((Boolean) obj).booleanValue()) {
            Bitmap bitmap = this.freezeView.frame;
            if (bitmap != null) {
                this.freezeView.setImageBitmap(bitmap);
                // A visibility of 0 makes the view visible once the cached bitmap is set.
                this.freezeView.setVisibility(0);
            } else if (!this.freezeView.loadingFrame) {
                FreezeFrameView view = this.freezeView;
                tv.d_2 scope = view.scope;
                if (scope != null) {
                    // The flag is set before the loader is handed over, so it is already true if
                    // another value arrives during that call.
                    view.loadingFrame = true;
                    c4.f_2.B(scope, null, new FreezeFrameLoader(view, null), 3);
                }
            }
        } else {
            FreezeFrameView hiddenView = this.freezeView;
            int stability = FreezeFrameView.stability;
            // A visibility of 4 hides the view but keeps its space in the layout, and the cached
            // frame is kept for the next true value.
            hiddenView.setVisibility(4);
        }
        return Unit.INSTANCE;
    }
}
