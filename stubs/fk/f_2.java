// Stand-in for Firebase Crashlytics internals (renamed): its Logger; b is the shared one, f logs a warning.
package fk;

import android.util.Log;

public class f_2 {
    public static final f_2 b = new f_2("FirebaseCrashlytics");
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void f(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
