// Stand-in for AndroidX WorkManager's ListenableWorker.Result.Success under its short name.
package androidx.work;

public class s_2 extends ListenableWorker.Result.Success {
}
