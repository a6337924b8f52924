// Stand-in for the Amplitude analytics SDK (com.amplitude) under its shortened name: its logger; messages go to android.util.Log.
package dc;

import android.util.Log;

public final class a_2 {
    public static final a_2 c = new a_2();

    /** Logs a warning. */
    public void c(String message) {
        Log.w("Amplitude", message);
    }
}
