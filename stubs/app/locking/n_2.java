// Stand-in for Firebase Crashlytics internals (renamed): a task for its background worker; c is the holder that built it, d its value.
package app.locking;

import java.util.concurrent.Callable;

public class n_2 implements Callable<Object> {
    public final int a;
    public final Object c;
    public final Object d;

    public n_2(int kind, Object owner, Object value) {
        a = kind;
        c = owner;
        d = value;
    }

    @Override
    public Object call() {
        return d;
    }
}
