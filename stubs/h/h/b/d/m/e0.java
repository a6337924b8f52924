// Stand-in for Google Play services tasks (renamed): a task that runs its continuations once it has a result.
package h.h.b.d.m;

import java.util.ArrayList;
import java.util.List;

public final class e0<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private T result;

    synchronized void complete(T value) {
        if (done) return;
        result = value;
        done = true;
        for (Runnable r : pending) r.run();
        pending.clear();
    }

    public synchronized <R> e0<R> i(a<? super T, R> continuation) {
        e0<R> next = new e0<>();
        Runnable run = () -> next.complete(continuation.a(result));
        if (done) run.run(); else pending.add(run);
        return next;
    }
}
