// Stand-in for AndroidX WorkManager's WorkerParameters: what a worker is started with.
package androidx.work;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * This stub has no public getters, unlike WorkManager's getId(), getInputData() and others.
 */
public final class WorkerParameters {
    final UUID id;
    final Data inputData;
    final Set<String> tags;
    final int runAttemptCount;
    final Executor backgroundExecutor;

    WorkerParameters(UUID id, Data inputData, Set<String> tags, int runAttemptCount, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
        this.backgroundExecutor = backgroundExecutor;
    }
}
