// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): records what it is given in the log (a is the minified recorder).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The recorder under its minified name and methods: zza logs an event, zzb sets a user property, zzd sets the user id. */
    public static final class Recorder {
        public void zza(String name, Bundle params) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }

        public void zzb(String name, String value) {
            Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
        }

        public void zzd(String userId) {
            Log.i("FirebaseAnalytics", "user id " + userId);
        }
    }

    public final Recorder a = new Recorder();
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private final long sessionId = System.currentTimeMillis() / 1000;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) { a.zza(name, params); }
    public void setUserProperty(String name, String value) { a.zzb(name, value); }
    public void setUserId(String userId) { a.zzd(userId); }
    public Task<Long> getSessionId() { return Tasks.forResult(sessionId); }
    public Task<String> getAppInstanceId() { return Tasks.forResult(appInstanceId); }
}
