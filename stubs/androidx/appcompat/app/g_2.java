// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): AlertDialog.Builder under its short (minified) name.
package androidx.appcompat.app;

import android.content.Context;

public class g_2 extends AlertDialog.Builder {
    public g_2(Context context) {
        super(context);
    }

    public g_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
