/*
 * Holds suspension state for PlaylistCollector.handleEvent, keeping the collector, the event, the
 * label and the resume value, and on resume re-enters handleEvent with itself as the continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventSource;
import kotlin.coroutines.Continuation;

public final class ClickContinuation extends vu.c_2 {
    public PlaylistCollector collector;
    public EventSource.Event event;
    public Object result;
    public int label;
    public final PlaylistCollector owner;

    public ClickContinuation(PlaylistCollector playlistCollector, Continuation<? super ClickContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = playlistCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then passes this object back in
        // place of a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleEvent(null, this);
    }
}
