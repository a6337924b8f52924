// Stand-in for AndroidX WorkManager: starts enqueued workers after their delay and takes each result when its future
// completes (workers run side by side); retries with backoff.
package androidx.work;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final String TAG = "WM-WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(daemon("WM-Scheduler"));
    private final ExecutorService background = Executors.newCachedThreadPool(daemon("WM-Worker"));
    /**
     * Jobs live only in memory on daemon threads, so pending work is lost when the process ends;
     * WorkManager keeps work in a database and reschedules it after a restart.
     */
    private final List<Job> jobs = new ArrayList<>();
    private final Map<String, List<Job>> uniqueJobs = new HashMap<>();

    WorkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        // One per application (a test environment makes a new one per test).
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new WorkManager(context);
        return instance;
    }

    /** The instance for the running application. */
    @Deprecated
    public static WorkManager getInstance() {
        return getInstance(ActivityThread.currentApplication());
    }

    public void enqueue(WorkRequest request) {
        schedule(new Job(request, null), request.initialDelayMillis);
    }

    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, WorkRequest request) {
        synchronized (this) {
            List<Job> existing = uniqueJobs.get(uniqueWorkName);
            boolean active = existing != null && !existing.isEmpty();
            if (active && policy == ExistingWorkPolicy.KEEP) return;
            if (active && policy == ExistingWorkPolicy.REPLACE) cancelUniqueWork(uniqueWorkName);
            // APPEND and APPEND_OR_REPLACE reach this line like a fresh name, so the new work is
            // scheduled alongside any existing work; WorkManager would run it only after the
            // existing work ends.
            Job job = new Job(request, uniqueWorkName);
            uniqueJobs.computeIfAbsent(uniqueWorkName, k -> new ArrayList<>()).add(job);
            schedule(job, request.initialDelayMillis);
        }
    }

    /** enqueueUniqueWork. */
    public void b(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        enqueueUniqueWork(uniqueWorkName, policy, request);
    }

    public WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return new WorkContinuation(this, uniqueWorkName, policy, request);
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        List<Job> existing = uniqueJobs.remove(uniqueWorkName);
        if (existing != null) for (Job job : existing) job.cancel();
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Job job : new ArrayList<>(jobs)) {
            if (job.request.tags.contains(tag)) job.cancel();
        }
    }

    private synchronized void schedule(Job job, long delayMillis) {
        if (!jobs.contains(job)) jobs.add(job);
        job.future = scheduler.schedule(job, delayMillis, TimeUnit.MILLISECONDS);
    }

    private synchronized void finish(Job job) {
        jobs.remove(job);
        if (job.uniqueName != null) {
            List<Job> list = uniqueJobs.get(job.uniqueName);
            if (list != null) {
                list.remove(job);
                if (list.isEmpty()) uniqueJobs.remove(job.uniqueName);
            }
        }
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    private final class Job implements Runnable {
        final WorkRequest request;
        final String uniqueName;
        volatile boolean cancelled;
        volatile ListenableWorker worker;
        ScheduledFuture<?> future;
        int attempt;

        Job(WorkRequest request, String uniqueName) {
            this.request = request;
            this.uniqueName = uniqueName;
        }

        void cancel() {
            cancelled = true;
            if (future != null) future.cancel(false);
            ListenableWorker running = worker;
            if (running != null) running.stop();
            finish(this);
        }

        @Override
        public void run() {
            if (cancelled) return;
            ListenableFuture<ListenableWorker.Result> started;
            try {
                // The request's constraints are never read here, so work that needs a network or
                // charging runs anyway; WorkManager holds such work until its constraints are met.
                WorkerParameters params = new WorkerParameters(request.id, request.inputData, request.tags, attempt, background);
                worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
                started = worker.startWork();
            } catch (Throwable e) {
                Log.e(TAG, "Work " + request.workerClass.getName() + " failed", e);
                started = Futures.immediateFuture(ListenableWorker.Result.failure());
            }
            // The result is taken when the worker's future completes: one that never completes holds up no other.
            ListenableFuture<ListenableWorker.Result> future = started;
            future.addListener(() -> done(future), background);
        }

        private void done(ListenableFuture<ListenableWorker.Result> started) {
            ListenableWorker.Result result;
            try {
                result = started.get();
            } catch (Throwable e) {
                Log.e(TAG, "Work " + request.workerClass.getName() + " failed", e);
                result = ListenableWorker.Result.failure();
            }
            worker = null;
            if (cancelled) return;
            if (result instanceof ListenableWorker.Result.Retry) {
                attempt++;
                long delay = request.backoffPolicy == BackoffPolicy.LINEAR
                        ? request.backoffDelayMillis * attempt
                        : request.backoffDelayMillis << Math.min(attempt - 1, 20);
                schedule(this, Math.min(delay, TimeUnit.HOURS.toMillis(5)));
            } else if (request.intervalMillis > 0) {
                attempt = 0;
                schedule(this, request.intervalMillis);
            } else {
                finish(this);
            }
        }
    }
}
