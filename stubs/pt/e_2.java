// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a scheduler that hands its work on to another io.reactivex.Scheduler.
package pt;

import io.reactivex.Scheduler;

public class e_2 extends Scheduler {
    private final Scheduler inner;

    public e_2(Scheduler inner) {
        this.inner = inner;
    }

    @Override
    public Worker createWorker() {
        return inner.createWorker();
    }
}
