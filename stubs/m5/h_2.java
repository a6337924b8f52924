// Stand-in for AndroidX Concurrent Futures (androidx.concurrent:concurrent-futures) under its shortened name: CallbackToFutureAdapter.Completer; hands on to Guava's SettableFuture.
package m5;

import com.google.common.util.concurrent.SettableFuture;

public final class h_2 {
    public final SettableFuture<Object> future = SettableFuture.create();

    /** Completes the future with the value (set). */
    public boolean b(Object value) {
        return future.set(value);
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }
}
