/*
 * Caps how many queued tasks are handed to a delegate executor: execute enqueues the task and
 * calls drain, which takes one permit from a fair semaphore for each task it hands off and stops
 * once no permit is free.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public final class ConcurrencyLimitedExecutor implements Executor {
    public final Executor delegate;
    public final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();
    public final Semaphore permits;

    public ConcurrencyLimitedExecutor(int concurrency, Executor executor) {
        // Zero or negative concurrency is refused, since a semaphore with no permits would never
        // let drain hand off a task.
        if (!(concurrency > 0)) {
            throw new IllegalArgumentException("concurrency must be positive.");
        }
        this.delegate = executor;
        this.permits = new Semaphore(concurrency, true);
    }

    // Hands queued tasks to the delegate for as long as a permit can be taken.
    public final void drain() {
        Semaphore semaphore;
        while (true) {
            semaphore = this.permits;
            if (!semaphore.tryAcquire()) {
                return;
            }
            Runnable runnable = (Runnable) this.taskQueue.poll();
            if (runnable == null) {
                break;
            }
            this.delegate.execute(new com.mbridge.msdk.config.component.style.a_2(18, this, runnable));
        }
        // Reached only through break: a permit taken when the queue turned out to be empty is
        // released, so no permit is lost when drain finds nothing to run.
        semaphore.release();
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.taskQueue.offer(runnable);
        drain();
    }
}
