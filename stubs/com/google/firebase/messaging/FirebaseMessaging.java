// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): keeps this install's token (a random id) and hands
// messages to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public class FirebaseMessaging extends p_2 {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(h());
    }

    public Task<Void> deleteToken() {
        dropToken();
        return Tasks.forResult(null);
    }

    /** Starts the app's messaging service (the one whose intent filter takes MESSAGING_EVENT) with the message. */
    public static Intent deliver(Context context, RemoteMessage message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (!services.isEmpty()) intent.setClassName(context, services.get(0).serviceInfo.name);
        intent.putExtras(message.bundle);
        Log.i("FirebaseMessaging", "deliver " + message.getData() + " to " + intent.getComponent());
        context.startService(intent);
        return intent;
    }
}
