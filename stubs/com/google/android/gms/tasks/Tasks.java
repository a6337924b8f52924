// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): task factories and blocking waits.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        TaskImpl<T> t = new TaskImpl<>();
        t.complete(result, null, false);
        return t;
    }

    public static <T> Task<T> forException(Exception e) {
        TaskImpl<T> t = new TaskImpl<>();
        t.complete(null, e, false);
        return t;
    }

    /**
     * No main-thread check: this blocks whatever thread calls it, where the library throws
     * IllegalStateException on the main thread.
     */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        try {
            return await(task, Long.MAX_VALUE / 4, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw new ExecutionException(e);
        }
    }

    public static <T> T await(Task<T> task, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        if (!task.isComplete()) {
            if (!(task instanceof TaskImpl)) throw new IllegalArgumentException("Unknown task");
            ((TaskImpl<T>) task).await(unit.toMillis(timeout));
            if (!task.isComplete()) throw new TimeoutException("Timed out waiting for Task");
        }
        if (task.isSuccessful()) return task.getResult();
        if (task.isCanceled()) throw new java.util.concurrent.CancellationException("Task is already canceled");
        throw new ExecutionException(task.getException());
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAll(Arrays.asList(tasks));
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        TaskImpl<Void> all = new TaskImpl<>();
        if (tasks == null || tasks.isEmpty()) {
            all.complete(null, null, false);
            return all;
        }
        AtomicInteger left = new AtomicInteger(tasks.size());
        Exception[] failure = new Exception[1];
        for (Task<?> t : tasks) {
            ((Task<Object>) t).addOnCompleteListener(TaskImpl.DIRECT, done -> {
                if (!done.isSuccessful() && failure[0] == null) {
                    // A cancelled task counts as a failure, so the combined task fails instead of
                    // being cancelled as in the library.
                    failure[0] = done.getException() != null ? done.getException() : new java.util.concurrent.CancellationException();
                }
                if (left.decrementAndGet() == 0) all.complete(null, failure[0] == null ? null : new ExecutionException(failure[0]), false);
            });
        }
        return all;
    }
}
