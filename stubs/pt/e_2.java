// Stand-in for RxJava 2 (io.reactivex:rxjava) under its shortened name: a scheduler that hands its work on to another io.reactivex.Scheduler.
package pt;

import io.reactivex.Scheduler;

public class e_2 extends Scheduler {
    /** Another build's SingleDoOnEvent shares this name: its event callback, given each value or error. */
    public io.reactivex.functions.BiConsumer<Object, Throwable> b;

    private final Scheduler inner;

    public e_2(Scheduler inner) {
        this.inner = inner;
    }

    @Override
    public Worker createWorker() {
        return inner.createWorker();
    }
}
