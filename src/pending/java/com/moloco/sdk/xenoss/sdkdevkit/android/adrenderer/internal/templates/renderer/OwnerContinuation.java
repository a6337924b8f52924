/*
 * Holds suspension state for the static TemplateRenderer.renderItem, keeping the renderer, the
 * playlist item, the label and the resume value, and on resume re-enters renderItem with the owner
 * and itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends vu.c_2 {
    public TemplateRenderer renderer;
    public PlaylistItem item;
    public Object result;
    public int label;
    public final TemplateRenderer owner;

    public OwnerContinuation(TemplateRenderer templateRenderer, Continuation<? super OwnerContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = templateRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits before renderItem is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return TemplateRenderer.renderItem(this.owner, null, this);
    }
}
