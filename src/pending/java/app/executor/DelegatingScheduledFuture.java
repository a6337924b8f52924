/*
 * Wraps a ScheduledFuture obtained from path2.schedule at construction and forwards delay and
 * ordering queries to it.
 */
package app.executor;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ui5.SwitchableHandler;

public final class DelegatingScheduledFuture extends j5.g_2 implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public DelegatingScheduledFuture(Path2 path2) {
        this.delegate = path2.schedule(new SwitchableHandler(this, 19));
    }

    @Override // j5.g_2
    public final void c() {
        Object value = this.a;
        // The delegate is cancelled with true only when field a holds a j5.a_2 whose own a is
        // true; otherwise it is cancelled with false.
        this.delegate.cancel((value instanceof j5.a_2) && ((j5.a_2) value).a);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.delegate.compareTo((Delayed) obj);
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
