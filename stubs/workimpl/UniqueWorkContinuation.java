// Stand-in for AndroidX WorkManager's WorkContinuationImpl under a readable name: requests enqueued as one unique work.
package workimpl;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import java.util.List;

public final class UniqueWorkContinuation {
    private final WorkManager workManager;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List<? extends WorkRequest> requests;

    public UniqueWorkContinuation(WorkManager workManager, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    /** The policy meets the work already under the name; the later requests join the first. */
    public void enqueue() {
        ExistingWorkPolicy current = policy;
        for (WorkRequest request : requests) {
            workManager.enqueueUniqueWork(name, current, request);
            current = ExistingWorkPolicy.APPEND;
        }
    }
}
