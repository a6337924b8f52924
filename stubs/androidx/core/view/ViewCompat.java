// Stand-in for AndroidX Core (androidx.core:core): ViewCompat, calling the platform View directly (SDK 35).
package androidx.core.view;

import android.content.Context;
import android.media.RingtoneManager;
import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsets result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v)).toWindowInsets();
            return result;
        });
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.toWindowInsetsCompat(insets, view);
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    /** Plays the default notification sound once. */
    public static void playDefaultNotificationSound(Context context) {
        // AndroidX ViewCompat has no such method; here it fetches the default notification
        // ringtone through RingtoneManager and plays it, and does nothing when no ringtone is
        // returned.
        android.media.Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) ringtone.play();
    }
}
