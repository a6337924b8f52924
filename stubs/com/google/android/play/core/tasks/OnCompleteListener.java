// Stand-in for Play Core tasks (com.google.android.play:core): the older completion callback, usable wherever a Play services one is.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<TResult> extends com.google.android.gms.tasks.OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);

    @Override
    default void onComplete(com.google.android.gms.tasks.Task<TResult> task) {
        onComplete(task instanceof Task ? (Task<TResult>) task : new Task<>(task));
    }
}
