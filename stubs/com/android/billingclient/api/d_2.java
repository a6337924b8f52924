// Stand-in for Play Billing (com.android.billingclient:billing): a thread factory naming its threads after an executor and a counter (minified name).
package com.android.billingclient.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class d_2 implements ThreadFactory {
    private final String name;
    private final AtomicLong counter;

    public d_2(String name, AtomicLong counter) {
        this.name = name;
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + "-" + counter.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
