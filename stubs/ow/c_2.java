// Stand-in for a logging helper under a shortened name: messages go to android.util.Log.
package ow;

import android.util.Log;

public final class c_2 {
    public static final c_2 a = new c_2();

    /** Logs an error message. */
    public void a(String message) {
        Log.e("App", String.valueOf(message));
    }
}
