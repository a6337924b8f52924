// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): a storage task's listeners of one kind (minified
// name): a the listeners, b the executor each runs on, c the task (whose a is its lock).
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class t_2 {
    public final List<Object> a = new ArrayList<>();
    public final Map<Object, Executor> b = new HashMap<>();
    public final q_2 c;
    private final Consumer<Object> fire;

    t_2(q_2 task, Consumer<Object> fire) {
        c = task;
        this.fire = fire;
    }

    public void a(Activity activity, Executor executor, OnSuccessListener<Object> listener) {
        add(executor, listener);
    }

    public void a(Activity activity, Executor executor, OnFailureListener listener) {
        add(executor, listener);
    }

    public void a(Activity activity, Executor executor, OnCompleteListener<Object> listener) {
        add(executor, listener);
    }

    /** Adds a listener, run on the executor or the main thread; at once if the task is already done. */
    private void add(Executor executor, Object listener) {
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
        List<Object> listeners;
        synchronized (c.a) {
            listeners = new ArrayList<>(a);
        }
        for (Object l : listeners) {
            Executor run;
            synchronized (c.a) {
                run = b.get(l);
            }
            if (run != null) run.execute(() -> fire.accept(l));
        }
    }
}
