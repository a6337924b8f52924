// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker: runs the delegate worker named in its input and holds the result future, which a constraint change may set first (under lock).
package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.params = params;
    }

    /** The input key naming the worker class this one runs. */
    public static final String ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";
    private WorkerParameters params;

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        String name = getInputData().getString(ARGUMENT_CLASS_NAME);
        ListenableWorker delegate;
        try {
            delegate = (ListenableWorker) Class.forName(name).getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(getApplicationContext(), params);
        } catch (Exception e) {
            future.set(ListenableWorker.Result.failure());
            return future;
        }
        ListenableFuture<ListenableWorker.Result> inner = delegate.startWork();
        inner.addListener(() -> {
            synchronized (lock) {
                if (areConstraintsUnmet) {
                    future.set(new androidx.work.r_2());
                    return;
                }
            }
            try {
                future.set(inner.get());
            } catch (Exception e) {
                future.set(ListenableWorker.Result.failure());
            }
        }, Runnable::run);
        return future;
    }
}
