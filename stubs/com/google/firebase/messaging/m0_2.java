// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): an intent handed to the bound service and the task
// finished when it is handled (minified name).
package com.google.firebase.messaging;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class m0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public m0_2(Intent intent) {
        a = intent;
    }
}
