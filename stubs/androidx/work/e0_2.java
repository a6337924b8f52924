// Stand-in for AndroidX WorkManager's PeriodicWorkRequest under its short name, with its short-named builder.
package androidx.work;

import java.util.concurrent.TimeUnit;

public class e0_2 extends PeriodicWorkRequest {
    e0_2(Builder builder) {
        super(builder);
    }

    public static class a_2 extends PeriodicWorkRequest.Builder {
        public a_2(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            super(workerClass, repeatInterval, unit);
        }
    }
}
