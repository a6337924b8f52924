// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): a storage task (minified name): a is its lock,
// b/c/d its success, failure and completion listeners; f(state) moves it on (2 queued, 4 running, 128 done, 64 failed).
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

public abstract class q_2 {
    public final Object a = new Object();
    public final t_2 b = new t_2(this, l -> ((OnSuccessListener<Object>) l).onSuccess(result()));
    public final t_2 c = new t_2(this, l -> ((OnFailureListener) l).onFailure(error()));
    public final t_2 d = new t_2(this, l -> ((OnCompleteListener<Object>) l).onComplete(
            error() == null ? Tasks.forResult(result()) : Tasks.forException(error())));
    private int state = 1;

    public boolean f(int next) {
        synchronized (a) {
            boolean allowed = (state == 1 && next == 2) || (state == 2 && next == 4) || (state == 4 && (next == 128 || next == 64));
            if (allowed) state = next;
            return allowed;
        }
    }

    boolean isDone() {
        synchronized (a) {
            return state == 128 || state == 64;
        }
    }

    abstract Object result();

    abstract Exception error();

    /** Tells the listeners once the task is done: success listeners or failure listeners, then completion listeners. */
    public void a() {
        synchronized (a) {
            if (state != 128 && state != 64) return;
        }
        if (error() == null) b.fireAll(); else c.fireAll();
        d.fireAll();
    }
}
