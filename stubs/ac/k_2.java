// Stand-in for a logging facade under a shortened name: messages go to android.util.Log.
package ac;

import android.os.Looper;
import android.util.Log;

public final class k_2 {
    private static final String TAG = "App";

    /** Debug message, with optional extra parts joined after it. */
    public static void K(String message, String... parts) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (String part : parts) sb.append(' ').append(part);
        Log.d(TAG, sb.toString());
    }

    /** Info message. */
    public static void E(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Warning message. */
    public static void J(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /** Error message. */
    public static void F(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Throws unless called on the main thread. */
    public static void o() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
