/*
 * One callback class serving four interfaces. The caller picks the meaning of target and index by
 * which method it invokes, and each method casts target to the type it needs.
 */
package billing;

import android.hardware.camera2.TotalCaptureResult;
import android.view.View;

import app.invites.ExoPlayerInstance;
import app.invites.PlayerItem;
import app.invites.PlayerListener;

import camera.CaptureResults;
import camera.CaptureTask;

import com.google.android.material.sidesheet.SideSheetBehavior;

import futures.ListenableFuture;

import listenerset.ListenerEvent;

import rxfunctions.Consumer;

import transforms.AsyncTransform;

import viewcommands.RunnableTask;

public final class ZoneCallbacks implements Consumer, AsyncTransform, RunnableTask, ListenerEvent {

    public final Object target;
    public final int index;

    public ZoneCallbacks(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public ListenableFuture apply(Object value) {
        CaptureTask captureTask = (CaptureTask) this.target;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) value;
        // The task is marked COMPLETED only when the result matches index, but every result is
        // still passed to the task's resultHandler.
        if (CaptureResults.matches(this.index, totalCaptureResult)) {
            captureTask.state = CaptureTask.COMPLETED;
        }
        return captureTask.resultHandler.process(totalCaptureResult);
    }

    @Override
    public boolean perform(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        int x = SideSheetBehavior.x;
        // index is passed straight to the behavior's w method.
        behavior.w(this.index);
        return true;
    }

    @Override
    public void invoke(Object value) {
        PlayerItem playerItem = (PlayerItem) this.target;
        PlayerListener listener = (PlayerListener) value;
        int unset = ExoPlayerInstance.UNSET;
        // Tells the listener which item changed, with index as the second argument.
        listener.onItemChanged(playerItem, this.index);
    }

    @Override
    public void accept(Object value) {
        ((ZonesAdapter) ((FamilyZonesAdapter) this.target).zoneAdapters.get(this.index)).notifyDataSetChanged();
    }
}
