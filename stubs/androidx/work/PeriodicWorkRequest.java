// Stand-in for AndroidX WorkManager's PeriodicWorkRequest: repeating work, run again each interval after it ends.
package androidx.work;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends WorkRequest {
    PeriodicWorkRequest(Builder builder) {
        super(builder, builder.intervalMillis);
    }

    public static class Builder extends WorkRequest.Builder<Builder, PeriodicWorkRequest> {
        final long intervalMillis;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            super(workerClass);
            // WorkManager raises any repeat interval under 15 minutes to 15 minutes; this stub
            // keeps the interval as given, so 1 minute here repeats about once a minute.
            intervalMillis = unit.toMillis(repeatInterval);
        }

        @Override
        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
