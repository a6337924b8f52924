// Stand-in for RxJava 2 (renamed): Scheduler; hands on to the io.reactivex.Scheduler it wraps.
package zs;

import io.reactivex.Scheduler;

public class a0_2 extends Scheduler {
    public final Scheduler inner;

    public a0_2(Scheduler inner) {
        this.inner = inner;
    }

    @Override
    public Worker createWorker() {
        return inner.createWorker();
    }
}
