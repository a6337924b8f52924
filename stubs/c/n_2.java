// Stand-in for AndroidX Activity's EdgeToEdge (androidx.activity:activity) under its shortened name: the window draws behind transparent system bars.
package c;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class n_2 {
    /** Lays the activity's content out behind the status and navigation bars. */
    public static void b(Activity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
