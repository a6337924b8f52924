// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, minified names): the SDK logger (c); warnings go to the log.
package dc;

import android.util.Log;

public final class a_2 {
    public static final a_2 c = new a_2();

    public void c(String message) { Log.w("Amplitude", message); }
}
