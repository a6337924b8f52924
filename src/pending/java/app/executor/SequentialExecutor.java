/*
 * Runs submitted tasks through a delegate executor, using a shared queue that is synchronized on
 * itself and an int runState. When runState is 3 or 4, a task is only queued. Otherwise the task
 * is wrapped and queued, runState is set to 2, and queueWorker is handed to the delegate. If that
 * hand-off throws, the task is taken back out where possible and the error is rethrown.
 */
package app.executor;

import app.concurrent.SwitchTask;
import app.tasks.WrappedTask;

import com.google.android.gms.common.internal.p0_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public int runState = 1;
    public long workerSequence = 0;
    public final SwitchTask queueWorker = new SwitchTask(this);

    public SequentialExecutor(Executor executor) {
        p0_2.i(executor);
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int removed;
        p0_2.i(runnable);
        long submittedSequence = 0;
        synchronized (this.queue) {
            int state = this.runState;
            // In these states the raw runnable is queued, without the WrappedTask used below.
            if (state == 4 || state == 3) {
                this.queue.add(runnable);
                return;
            }
            long sequence = this.workerSequence;
            WrappedTask task = new WrappedTask(runnable, 1);
            this.queue.add(task);
            this.runState = 2;
            submittedSequence = sequence;
            // Remembers the wrapper so that the catch block removes the object that was actually
            // queued.
            runnable = task;
        }
        try {
            this.delegate.execute(this.queueWorker);
            int state = this.runState;
            if (state == 2) {
                synchronized (this.queue) {
                    // Moves to 3 only if workerSequence still equals the value read when the task
                    // was queued and runState is still 2, so a change made in the meantime is not
                    // overwritten.
                    if (this.workerSequence == submittedSequence && this.runState == 2) {
                        this.runState = 3;
                    }
                }
            }
        } catch (RuntimeException | Error th) {
            synchronized (this.queue) {
                int state = this.runState;
                if ((state == 1 || state == 2) && this.queue.removeLastOccurrence(runnable)) {
                    removed = 1;
                } else {
                    removed = 0;
                }
                // A rejection is swallowed only when the task could not be taken back out of the queue.
                if ((th instanceof RejectedExecutionException) && removed == 0) {
                    return;
                } else {
                    throw th;
                }
            }
        }
    }

    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
