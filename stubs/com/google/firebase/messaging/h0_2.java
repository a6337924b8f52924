// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): starts the messaging service under a wake lock
// (c) and releases it when the intent is done (b); minified name.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class h0_2 {
    static final String EXTRA_WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    private static PowerManager.WakeLock wakeLock;

    private h0_2() {
    }

    public static synchronized ComponentName c(Context context, Intent intent) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
        boolean wasWakeful = intent.getBooleanExtra(EXTRA_WAKEFUL, false);
        intent.putExtra(EXTRA_WAKEFUL, true);
        ComponentName started = context.startService(intent);
        if (started != null && !wasWakeful) wakeLock.acquire(60_000L);
        return started;
    }

    public static synchronized void b(Intent intent) {
        if (wakeLock != null && intent != null && intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
            intent.putExtra(EXTRA_WAKEFUL, false);
            if (wakeLock.isHeld()) wakeLock.release();
        }
    }
}
