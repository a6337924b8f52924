// Stand-in for Play Core tasks (com.google.android.play:core): the older Task type, here the same task as Play services' Task.
package com.google.android.play.core.tasks;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import java.util.concurrent.Executor;

/**
 * Extends Play services' Task and passes every call to the wrapped task, so it fits wherever that
 * type is wanted; Play Core's own Task is a separate class unrelated to it.
 */
public final class Task<TResult> extends com.google.android.gms.tasks.Task<TResult> {
    private final com.google.android.gms.tasks.Task<TResult> task;

    public Task(com.google.android.gms.tasks.Task<TResult> task) {
        this.task = task;
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public TResult getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TResult getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }
    /**
     * Takes Play services listeners; Play Core's Task takes its own listener type, which in these
     * stubs extends this one, so both kinds fit.
     */
    @Override public Task<TResult> addOnCompleteListener(com.google.android.gms.tasks.OnCompleteListener<TResult> l) { task.addOnCompleteListener(l); return this; }
    @Override public Task<TResult> addOnCompleteListener(Executor e, com.google.android.gms.tasks.OnCompleteListener<TResult> l) { task.addOnCompleteListener(e, l); return this; }
    @Override public Task<TResult> addOnCompleteListener(Activity a, com.google.android.gms.tasks.OnCompleteListener<TResult> l) { task.addOnCompleteListener(a, l); return this; }
    @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(l); return this; }
    @Override public Task<TResult> addOnSuccessListener(Executor e, OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(e, l); return this; }
    @Override public Task<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l) { task.addOnSuccessListener(a, l); return this; }
    @Override public Task<TResult> addOnFailureListener(OnFailureListener l) { task.addOnFailureListener(l); return this; }
    @Override public Task<TResult> addOnFailureListener(Executor e, OnFailureListener l) { task.addOnFailureListener(e, l); return this; }
    @Override public Task<TResult> addOnFailureListener(Activity a, OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
    @Override public Task<TResult> addOnCanceledListener(OnCanceledListener l) { task.addOnCanceledListener(l); return this; }
    @Override public <R> com.google.android.gms.tasks.Task<R> continueWith(Continuation<TResult, R> c) { return task.continueWith(c); }
    @Override public <R> com.google.android.gms.tasks.Task<R> continueWith(Executor e, Continuation<TResult, R> c) { return task.continueWith(e, c); }
    @Override public <R> com.google.android.gms.tasks.Task<R> continueWithTask(Continuation<TResult, com.google.android.gms.tasks.Task<R>> c) { return task.continueWithTask(c); }
    @Override public <R> com.google.android.gms.tasks.Task<R> continueWithTask(Executor e, Continuation<TResult, com.google.android.gms.tasks.Task<R>> c) { return task.continueWithTask(e, c); }
    @Override public <R> com.google.android.gms.tasks.Task<R> onSuccessTask(SuccessContinuation<TResult, R> c) { return task.onSuccessTask(c); }
    @Override public <R> com.google.android.gms.tasks.Task<R> onSuccessTask(Executor e, SuccessContinuation<TResult, R> c) { return task.onSuccessTask(e, c); }
}
