package app.analytics;

import com.google.android.gms.measurement.internal.zzmu;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers analytics triggers for one component on the thread that created it. Failed
 * registrations may be queued (pendingTriggers) and retried by retryTask after retryDelay
 * seconds.
 */
public class AnalyticsBridge {
    public final Object core;
    private final AnalyticsLogger logger;
    private final Thread workerThread = Thread.currentThread();
    private final List<zzmu> pending = new ArrayList<>();
    public final List<zzmu> registered = new ArrayList<>();
    public boolean triggerPending;
    public int retryDelay = 1;
    public int failedTriggers;
    public AnalyticsTask retryTask;

    public AnalyticsBridge(Object core, AnalyticsLogger logger) {
        this.core = core;
        this.logger = logger;
    }

    /** Fails when called off the thread that created the bridge. */
    public void checkThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Counts a trigger registration that failed and was dropped. */
    public void handleTriggerFailure() {
        failedTriggers++;
    }

    public AnalyticsLogger zzj() {
        return logger;
    }

    public List<zzmu> pendingTriggers() {
        return pending;
    }

    /** Registers the queued triggers again. */
    public void retryPendingTriggers() {
        if (pending.isEmpty()) {
            return;
        }
        triggerPending = true;
        registered.addAll(pending);
        pending.clear();
    }
}
