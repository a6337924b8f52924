// Stand-in for Firebase Crashlytics (FirebaseCrashlytics) under its shortened name: recorded exceptions go to android.util.Log.
package ik;

import android.util.Log;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** The shared instance. */
    public static d_2 a() {
        return INSTANCE;
    }

    public static d_2 getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        c(throwable);
    }

    /** Records a non-fatal exception. */
    public void c(Throwable throwable) {
        Log.e("Crash", "Non-fatal exception", throwable);
    }
}
