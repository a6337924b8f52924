// Stand-in for Google Play services location (com.google.android.gms:play-services-location): entry point to activity recognition.
package com.google.android.gms.location;

import android.content.Context;

public final class ActivityRecognition {
    private ActivityRecognition() {
    }

    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient();
    }
}
