// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): the result of an asynchronous job.
package com.google.android.gms.tasks;

import android.app.Activity;
import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();
    public abstract boolean isSuccessful();
    public abstract boolean isCanceled();
    public abstract TResult getResult();
    public abstract <X extends Throwable> TResult getResult(Class<X> type) throws X;
    public abstract Exception getException();
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);
    public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);
    /**
     * Only this form exists here; the library also takes an Executor or an Activity.
     */
    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
    public abstract <R> Task<R> continueWith(Continuation<TResult, R> continuation);
    public abstract <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation);
    public abstract <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation);
    public abstract <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation);
    public abstract <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation);
    public abstract <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation);
}
