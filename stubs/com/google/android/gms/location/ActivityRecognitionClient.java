// Stand-in for Google Play services location (com.google.android.gms:play-services-location): activity recognition; this device detects no activity.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {
    /**
     * Only logs and succeeds; no transition is ever delivered, unlike the real client.
     */
    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        Log.i("ActivityRecognition", "requestActivityTransitionUpdates " + request.transitions.size() + " transitions " + pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
        Log.i("ActivityRecognition", "removeActivityTransitionUpdates " + pendingIntent);
        return Tasks.forResult(null);
    }
}
