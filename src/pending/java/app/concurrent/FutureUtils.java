/*
 * Static helpers for the project's futures. They attach callbacks by wrapping a Result and an
 * Observer in a type-0 ConsumerAction, wait for values without giving up on interrupts, and build
 * combined, immediate, non-cancellable or chained futures. addResultCallback bridges a Result into
 * a Completer, and can also let the completer cancel the source.
 */
package app.concurrent;

import app.actions.TwoArgAction;
import app.completer.Completer;
import app.executors.AppExecutor;
import app.maps.MarkerOptionsData;
import app.render.ContentRenderer;
import app.result.Result;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    public static void addCallback(Result future, Observer callback, Executor executor) {
        // getClass throws a NullPointerException early for a null callback.
        callback.getClass();
        future.addListener(new ConsumerAction(0, future, callback), executor);
    }

    public static ListFuture allAsList(List list) {
        // Copies the list first, so later changes to the caller's list do not reach the combined
        // future; the true flag is the only difference from partialAsList.
        return new ListFuture(new ArrayList<>(list), true, AppUtils.getInstanceA());
    }

    public static Object getDone(Future future) throws ExecutionException {
        boolean done = future.isDone();
        // Passes the done check to AppUtils.checkState with the future in the message before
        // reading it.
        AppUtils.checkState("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    // Waits for the result, restoring the interrupt flag if the wait was interrupted.
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            Object object;
            try {
                object = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return object;
        }
    }

    public static DashboardMapController immediateFuture(Object value) {
        // Every null value shares the single NULL_VALUE instance instead of creating a new future.
        if (value == null) {
            return DashboardMapController.NULL_VALUE;
        }
        return new DashboardMapController(value, 0);
    }

    public static Result nonCancellable(Result future) {
        future.getClass();
        // A future that is already done is returned as-is; otherwise it is wrapped through a
        // FutureResolver (type 0).
        if (future.isDone()) {
            return future;
        }
        return ContentRenderer.createFuture(new FutureResolver(0, future));
    }

    public static void addResultCallback(Result future, Completer completer) {
        addResultCallback(true, future, completer, AppUtils.getInstanceA());
    }

    public static void addResultCallback(boolean cancelWithCompleter, Result future, Completer completer, AppExecutor executor) {
        future.getClass();
        completer.getClass();
        executor.getClass();
        addCallback(future, new MarkerOptionsData(completer, 1), executor);
        // When enabled, a TwoArgAction (type 29) on the completer's listeners links it back to the
        // source future.
        if (cancelWithCompleter) {
            completer.addListener(new TwoArgAction(future, 29), AppUtils.getInstanceA());
        }
    }

    public static ListFuture partialAsList(ArrayList list) {
        return new ListFuture(new ArrayList<>(list), false, AppUtils.getInstanceA());
    }

    public static ChainedFuture chainListener(Result parent, Callback callback, Executor executor) {
        ChainedFuture child = new ChainedFuture(callback, parent);
        // The child becomes the parent's listener on the given executor, so it runs only after the
        // parent completes.
        parent.addListener(child, executor);
        return child;
    }
}
