// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): a storage task's listeners of one kind (minified
// name): a the listeners, b the executor each runs on, c the task (whose a is its lock).
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class t_2<L> {
    public final List<L> a = new ArrayList<>();
    public final Map<L, Executor> b = new HashMap<>();
    public final q_2 c;
    private final Consumer<L> fire;

    t_2(q_2 task, Consumer<L> fire) {
        c = task;
        this.fire = fire;
    }

    /** Adds a listener, run on [executor] or the main thread; at once if the task is already done. */
    public void a(Activity activity, Executor executor, L listener) {
        Executor run = executor != null ? executor : command -> new Handler(Looper.getMainLooper()).post(command);
        boolean done;
        synchronized (c.a) {
            a.add(listener);
            b.put(listener, run);
            done = c.isDone();
        }
        if (done) run.execute(() -> fire.accept(listener));
    }

    void fireAll() {
        List<L> listeners;
        synchronized (c.a) {
            listeners = new ArrayList<>(a);
        }
        for (L l : listeners) {
            Executor run;
            synchronized (c.a) {
                run = b.get(l);
            }
            if (run != null) run.execute(() -> fire.accept(l));
        }
    }
}
