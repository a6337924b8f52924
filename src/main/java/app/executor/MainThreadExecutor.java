/*
 * Posts each task to a Handler bound to the main looper, so tasks run later on the main thread in
 * posting order rather than inside execute.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    MainThreadExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
