// Stand-in for Firebase Crashlytics internals (renamed): the crash report controller: its background worker (e), report sender (m) and the unsent-reports signal (q).
package app.locking;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class r_2 {
    public final Worker e = new Worker();
    public final Sender m = new Sender();
    public final TaskCompletionSource<Void> q = new TaskCompletionSource<>();

    /** Logs the analytics app-exception events still pending; the stand-in holds none. */
    public static Task<Void> b(r_2 controller) {
        return Tasks.forResult(null);
    }

    /** Runs each submitted task in order on one thread. */
    public static class Worker {
        private final Executor executor = Executors.newSingleThreadExecutor();

        public Task<Object> b(Callable<?> task) {
            TaskCompletionSource<Object> source = new TaskCompletionSource<>();
            executor.execute(() -> {
                try {
                    source.setResult(task.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.getTask();
        }
    }

    /** Sends the stored crash reports; the stand-in stores none, so there is nothing to send. */
    public static class Sender {
        public Task<Void> f(Object settings, Executor executor) {
            return Tasks.forResult(null);
        }
    }
}
