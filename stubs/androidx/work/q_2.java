// Stand-in for AndroidX WorkManager's ListenableWorker.Result.Failure under its short name.
package androidx.work;

public class q_2 extends ListenableWorker.Result.Failure {
}
