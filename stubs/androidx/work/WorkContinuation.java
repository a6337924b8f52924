// Stand-in for AndroidX WorkManager's WorkContinuation: unique work begun and enqueued later.
package androidx.work;

public class WorkContinuation {
    private final WorkManager workManager;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final OneTimeWorkRequest request;

    WorkContinuation(WorkManager workManager, String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.request = request;
    }

    /**
     * WorkManager's enqueue returns an Operation that can be awaited; this stub returns nothing
     * and starts the work at once.
     */
    public void enqueue() {
        workManager.enqueueUniqueWork(name, policy, request);
    }
}
