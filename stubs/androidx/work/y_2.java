// Stand-in for AndroidX WorkManager's OneTimeWorkRequest under its short name, with its short-named builder.
package androidx.work;

public class y_2 extends OneTimeWorkRequest {
    y_2(Builder builder) {
        super(builder);
    }

    public static class a_2 extends OneTimeWorkRequest.Builder {
        public a_2(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }
    }
}
