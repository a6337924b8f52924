// Stand-in for AndroidX WorkManager's ListenableWorker.Result.Retry under its short name.
package androidx.work;

public class r_2 extends ListenableWorker.Result.Retry {
}
