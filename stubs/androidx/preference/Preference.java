// Stand-in for AndroidX Preference (androidx.preference:preference): a settings entry; short field names as the callers use them.
package androidx.preference;

import android.content.Context;

public class Preference {
    /** The context the preference was made with. */
    public final Context a;

    public Preference(Context context) {
        a = context;
    }

    public Context getContext() {
        return a;
    }
}
