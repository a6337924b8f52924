// Stand-in for AndroidX Core's ContextCompat (androidx.core:core) under its shortened name: hands on to android.content.Context.
package c6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import java.util.concurrent.Executor;

public final class b_2 {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    /**
     * This stub needs API 26; ContextCompat falls back to startService on older releases.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
