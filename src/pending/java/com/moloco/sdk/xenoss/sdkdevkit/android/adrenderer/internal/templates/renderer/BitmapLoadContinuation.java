/*
 * Holds suspension state for BitmapProvider.loadBitmap, keeping the bitmap, the label and the
 * resume value, and on resume re-enters loadBitmap with itself as the continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;

public final class BitmapLoadContinuation extends vu.c_2 {
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final BitmapProvider owner;

    public BitmapLoadContinuation(BitmapProvider bitmapProvider, Continuation<? super BitmapLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = bitmapProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits before handing this object back to
        // loadBitmap.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadBitmap(null, 0.0f, this);
    }
}
