// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): the one Task implementation.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult> {
    static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
    static final Executor DIRECT = Runnable::run;

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    boolean complete(TResult value, Exception e, boolean cancel) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            canceled = cancel;
            result = value;
            exception = e;
            run = new ArrayList<>(pending);
            pending.clear();
            lock.notifyAll();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    void await(long millis) throws InterruptedException {
        synchronized (lock) {
            long end = System.currentTimeMillis() + millis;
            while (!complete) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                lock.wait(left);
            }
        }
    }

    private Task<TResult> whenDone(Executor executor, Runnable action) {
        Runnable r = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return this;
            }
        }
        r.run();
        return this;
    }

    @Override public boolean isComplete() { synchronized (lock) { return complete; } }
    @Override public boolean isSuccessful() { synchronized (lock) { return complete && !canceled && exception == null; } }
    @Override public boolean isCanceled() { synchronized (lock) { return canceled; } }
    @Override public Exception getException() { synchronized (lock) { return exception; } }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            if (exception != null && type.isInstance(exception)) throw type.cast(exception);
        }
        return getResult();
    }

    @Override public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> l) { return addOnCompleteListener(MAIN, l); }
    /**
     * The activity is ignored and the listener runs on the main thread even after the activity
     * stops, where the library removes it when the activity stops.
     */
    @Override public Task<TResult> addOnCompleteListener(Activity a, OnCompleteListener<TResult> l) { return addOnCompleteListener(MAIN, l); }
    @Override public Task<TResult> addOnCompleteListener(Executor ex, OnCompleteListener<TResult> l) { return whenDone(ex, () -> l.onComplete(this)); }
    @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l) { return addOnSuccessListener(MAIN, l); }
    /**
     * The activity is ignored here too, where the library removes the listener when the activity
     * stops.
     */
    @Override public Task<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l) { return addOnSuccessListener(MAIN, l); }
    @Override public Task<TResult> addOnSuccessListener(Executor ex, OnSuccessListener<? super TResult> l) {
        return whenDone(ex, () -> { if (isSuccessful()) l.onSuccess(result); });
    }
    @Override public Task<TResult> addOnFailureListener(OnFailureListener l) { return addOnFailureListener(MAIN, l); }
    /**
     * The activity is ignored here too, where the library removes the listener when the activity
     * stops.
     */
    @Override public Task<TResult> addOnFailureListener(Activity a, OnFailureListener l) { return addOnFailureListener(MAIN, l); }
    @Override public Task<TResult> addOnFailureListener(Executor ex, OnFailureListener l) {
        return whenDone(ex, () -> { if (exception != null) l.onFailure(exception); });
    }
    @Override public Task<TResult> addOnCanceledListener(OnCanceledListener l) {
        return whenDone(MAIN, () -> { if (canceled) l.onCanceled(); });
    }

    @Override public <R> Task<R> continueWith(Continuation<TResult, R> c) { return continueWith(MAIN, c); }
    @Override
    public <R> Task<R> continueWith(Executor ex, Continuation<TResult, R> c) {
        TaskImpl<R> next = new TaskImpl<>();
        whenDone(ex, () -> {
            try {
                next.complete(c.then(this), null, false);
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        });
        return next;
    }

    @Override public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> c) { return continueWithTask(MAIN, c); }
    @Override
    public <R> Task<R> continueWithTask(Executor ex, Continuation<TResult, Task<R>> c) {
        TaskImpl<R> next = new TaskImpl<>();
        whenDone(ex, () -> {
            try {
                forward(c.then(this), next);
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        });
        return next;
    }

    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> c) { return onSuccessTask(MAIN, c); }
    @Override
    public <R> Task<R> onSuccessTask(Executor ex, SuccessContinuation<TResult, R> c) {
        TaskImpl<R> next = new TaskImpl<>();
        whenDone(ex, () -> {
            if (!isSuccessful()) {
                next.complete(null, exception, canceled);
                return;
            }
            try {
                forward(c.then(result), next);
            } catch (Exception e) {
                next.complete(null, e, false);
            }
        });
        return next;
    }

    private static <R> void forward(Task<R> from, TaskImpl<R> to) {
        if (from == null) {
            to.complete(null, new NullPointerException("Continuation returned null"), false);
            return;
        }
        from.addOnCompleteListener(DIRECT, t -> to.complete(t.isSuccessful() ? t.getResult() : null, t.getException(), t.isCanceled()));
    }
}
