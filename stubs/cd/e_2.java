// Stand-in for CameraX internals (renamed): the Logger and thread checks.
package cd;

import android.os.Looper;
import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    /** Threads.checkMainThread: the caller must be on the main thread. */
    public static void m() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    /** Logger.d. */
    public static void R(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logger.d. */
    public static void t(String tag, String message) {
        Log.d(tag, message);
    }
}
